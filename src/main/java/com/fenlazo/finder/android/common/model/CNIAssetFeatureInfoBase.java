/*
 * Shared state for CNI asset features: a map from message type to delivery type plus a lock
 * override flag, which subclasses read and write directly.
 */
package com.fenlazo.finder.android.common.model;

import java.util.HashMap;
import java.util.Map;

public abstract class CNIAssetFeatureInfoBase {
	protected Map<MessageType, NotificationDeliveryTypeBase> notificationSettings;
	protected boolean lockOverrideAllowed;

	public CNIAssetFeatureInfoBase() {
		// Starts with an empty map, so a new object can be iterated or converted before any
		// settings are set.
		this.notificationSettings = new HashMap<MessageType, NotificationDeliveryTypeBase>();
	}

	public void setNotificationSettings(
			Map<MessageType, NotificationDeliveryTypeBase> notificationSettings) {
		// Keeps the caller's map itself rather than a copy, so later changes to that map show up
		// here.
		this.notificationSettings = notificationSettings;
	}

	public Map<MessageType, NotificationDeliveryTypeBase> getNotificationSettings() {
		return notificationSettings;
	}

	public boolean isLockOverrideAllowed() {
		return lockOverrideAllowed;
	}

	public void setLockOverrideAllowed(boolean lockOverrideAllowed) {
		this.lockOverrideAllowed = lockOverrideAllowed;
	}

}
