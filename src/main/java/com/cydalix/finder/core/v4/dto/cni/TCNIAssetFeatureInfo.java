/*
 * Holds per-asset feature settings: whether a lock may be overridden, how each message type is
 * delivered, and whether a weekly email is sent. No constructor is declared, so both flags start
 * false and the settings map stays null until it is set.
 */
package com.cydalix.finder.core.v4.dto.cni;

import com.cydalix.finder.core.v4.dto.TMessageType;
import com.cydalix.finder.core.v4.dto.TNotificationDeliveryType;

import java.io.Serializable;
import java.util.Map;

public class TCNIAssetFeatureInfo implements Serializable {
    private boolean lockOverrideAllowed;
    /**
     * Keys are message types, so each type maps to at most one delivery type, and putting a key
     * again replaces its value.
     */
    private Map<TMessageType, TNotificationDeliveryType> notificationSettings;
    private boolean sendWeeklyEmailNotification;

    public Map<TMessageType, TNotificationDeliveryType> getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(Map<TMessageType, TNotificationDeliveryType> notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    public void setLockOverrideAllowed(final boolean lockOverrideAllowed) {
        this.lockOverrideAllowed = lockOverrideAllowed;
    }

    public boolean isLockOverrideAllowed() {
        return lockOverrideAllowed;
    }

    public boolean isSendWeeklyEmailNotification() {
        return sendWeeklyEmailNotification;
    }

    public void setSendWeeklyEmailNotification(boolean sendWeeklyEmailNotification) {
        this.sendWeeklyEmailNotification = sendWeeklyEmailNotification;
    }

    @Override
    public String toString() {
        // Labels sendWeeklyEmailNotification as weeklyEmailNotificationFlag, so search logs for
        // that label rather than the field name.
        return "TCNIAssetFeatureInfo{" +
                "lockOverrideAllowed=" + lockOverrideAllowed +
                ", notificationSettings=" + notificationSettings +
                ", weeklyEmailNotificationFlag=" + sendWeeklyEmailNotification +
                '}';
    }
}
