/*
 * Pairs a message type with the delivery channels chosen for it, and offers a static lookup that
 * scans a list of such pairs for one type. The lookup returns the delivery of the first matching
 * entry, so a list that holds the same type twice resolves to the earlier entry.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.List;

public class TMessageSetting implements Serializable {

    private TMessageType type;
    private TNotificationDeliveryType deliveryType;

    public TMessageSetting() {
    }

    public TMessageSetting(final TMessageType type, final TNotificationDeliveryType deliveryType) {
        this.type = type;
        this.deliveryType = deliveryType;
    }

    public TMessageType getType() {
        return type;
    }

    public void setType(final TMessageType type) {
        this.type = type;
    }

    public TNotificationDeliveryType getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(final TNotificationDeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Returns null when either argument is null or when no entry matches. Matching uses ==, which
     * is enough because the types are enum constants.
     */
    public static TNotificationDeliveryType getDeliveryType(final List<TMessageSetting> settings,
                                                            final TMessageType messageType) {
        if (settings == null || messageType == null) {
            return null;
        }
        for (final TMessageSetting setting : settings) {
            if (setting.getType() == messageType) {
                return setting.getDeliveryType();
            }
        }
        return null;
    }

}
