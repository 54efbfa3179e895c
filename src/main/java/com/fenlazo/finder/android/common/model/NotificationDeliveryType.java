/*
 * Notification delivery choice (SMS, email, push, alternate-contact SMS) that converts one-to-one
 * to and from the v4 TNotificationDeliveryType and can be faked per asset. The static mocks map
 * holds one settings map per asset id; getMockNotificationSettings creates it on first use and
 * setMockNotificationSettings merges into it.
 */
package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.core.v4.dto.TNotificationDeliveryType;

import java.util.HashMap;
import java.util.Map;

public class NotificationDeliveryType extends NotificationDeliveryTypeBase {

	public NotificationDeliveryType() {
		super();
	}
	
	public NotificationDeliveryType(boolean sms, boolean email,
			boolean pushNotification, boolean alternateContactSms) {
		super(sms, email, pushNotification, alternateContactSms);
	}
	
	public static NotificationDeliveryType fromV4(TNotificationDeliveryType deliveryType) {
		return new NotificationDeliveryType(deliveryType.isSms(), deliveryType.isEmail(), deliveryType.isPushNotification(), deliveryType.isAlternateContactSms());
	}

	public TNotificationDeliveryType toV4() {
		TNotificationDeliveryType deliveryType = new TNotificationDeliveryType(sms, email, pushNotification, alternateContactSms);
		return deliveryType;
	}	
	
	protected static Map<Long, Map<MessageType, NotificationDeliveryTypeBase>> mocks = new HashMap<Long, Map<MessageType, NotificationDeliveryTypeBase>>();
	
	public static Map<MessageType, NotificationDeliveryTypeBase> getMockNotificationSettings(long assetId, Carrier carrier) {
		// Built once per asset: every setting listed for the carrier gets email only, while the
		// other three flags stay false.
		if (mocks.get(assetId) == null) {
			Map<MessageType, NotificationDeliveryTypeBase> notifications = new HashMap<MessageType, NotificationDeliveryTypeBase>();
			for (NotificationSettingData setting : NotificationSettingData.notifSettingsList(carrier, false)) {
				NotificationDeliveryTypeBase ndt = new NotificationDeliveryType();
				((NotificationDeliveryType) ndt).setEmail(true);
				notifications.put(setting.getMessageType(), ndt);
			}
			mocks.put(assetId, notifications);
		}
		
		// Returns the cached map itself, so changes the caller makes are kept for later calls.
		return mocks.get(assetId);
	}
	
	public static void setMockNotificationSettings(long assetId, Map<MessageType, NotificationDeliveryTypeBase> notifSettings) {
		Map<MessageType, NotificationDeliveryTypeBase> existingMocks = mocks.get(assetId);
		if (existingMocks == null) {
			// With no entry yet, the given map object is stored as is; otherwise its entries
			// overwrite entries of the same type and other types are kept.
			mocks.put(assetId, notifSettings);
		} else {
			for (MessageType type : notifSettings.keySet()) {
				existingMocks.put(type, notifSettings.get(type));
			}
		}
	}
}
