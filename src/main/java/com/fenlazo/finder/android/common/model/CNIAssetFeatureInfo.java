/*
 * Converts per-asset notification settings and the lock override flag between this model and the
 * v4 TCNIAssetFeatureInfo DTO. fromV4 builds a new model from a DTO, and toV4 builds a new DTO
 * from this object's inherited map and flag. Both copy the settings map one entry at a time,
 * converting each key and each value, so the result never shares a map with its source.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.cydalix.finder.core.v4.dto.TMessageType;
import com.cydalix.finder.core.v4.dto.TNotificationDeliveryType;
import com.cydalix.finder.core.v4.dto.cni.TCNIAssetFeatureInfo;

import java.util.HashMap;
import java.util.Map;

public class CNIAssetFeatureInfo extends CNIAssetFeatureInfoBase {

	public static CNIAssetFeatureInfoBase fromV4(
			TCNIAssetFeatureInfo v4CNIAssetFeatureInfo) {
		CNIAssetFeatureInfoBase cniInfo = new CNIAssetFeatureInfo();
		Map<MessageType, NotificationDeliveryTypeBase> newSettings =
				new HashMap<MessageType, NotificationDeliveryTypeBase>();
		Map<TMessageType, TNotificationDeliveryType> v4Map =
				v4CNIAssetFeatureInfo.getNotificationSettings();
		// Keys cross over through their string form, and each delivery type goes through
		// NotificationDeliveryType.fromV4.
		for (TMessageType key : v4Map.keySet()) {
			newSettings.put(
					MessageType.fromString(key.toString()),
					NotificationDeliveryType.fromV4(v4Map.get(key)));
		}
		cniInfo.setNotificationSettings(newSettings);
		cniInfo.setLockOverrideAllowed(v4CNIAssetFeatureInfo.isLockOverrideAllowed());
		return cniInfo;
	}

	public TCNIAssetFeatureInfo toV4() {
		TCNIAssetFeatureInfo cniFeature = new TCNIAssetFeatureInfo();
		Map<TMessageType, TNotificationDeliveryType> newSettings =
				new HashMap<TMessageType, TNotificationDeliveryType>();
		// Every stored value must be a NotificationDeliveryType; a value of any other
		// NotificationDeliveryTypeBase subclass makes the cast throw ClassCastException.
		for (MessageType key : this.notificationSettings.keySet()) {
			newSettings.put(EnumDTOConverter.messageTypeToV4(key),
					((NotificationDeliveryType)this.notificationSettings.get(key)).toV4());
		}
		cniFeature.setNotificationSettings(newSettings);
		cniFeature.setLockOverrideAllowed(this.lockOverrideAllowed);
		return cniFeature;
	}


}
