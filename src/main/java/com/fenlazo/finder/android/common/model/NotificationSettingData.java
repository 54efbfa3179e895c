/*
 * Builds, per carrier, a fixed list of notification settings that pair a message type with the
 * delivery channels offered for it. Each NotificationSettingData keeps an unchangeable message
 * type and channel list and a display string that callers fill in later. notifSettingsList is the
 * only place in this package that creates instances, since the constructor is package-private.
 */
package com.fenlazo.finder.android.common.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NotificationSettingData {

    /**
     * Channels a notification can be sent through; the factory below only ever assigns EMAIL, SMS
     * and PUSH_NOTIFICATION.
     */
    public static enum DELIVERY_TYPE {
        ALTERNATE_CONTACT_SMS, EMAIL, PUSH_NOTIFICATION, SMS
    }

    /**
     * Left null by the factory; stays null until setDisplayString is called.
     */
    private String                   displayString;
    private final MessageType        messageType;
    /**
     * Holds the caller's list itself, not a copy, so several settings built by the factory share
     * one list instance.
     */
    private final List<DELIVERY_TYPE> deliveryTypes;

    NotificationSettingData(MessageType messageType, List<DELIVERY_TYPE> deliveryTypes) {
        this.messageType = messageType;
        this.deliveryTypes = deliveryTypes;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Returns the stored list, which from the factory is either Arrays.asList (set allowed, add
     * and remove throw UnsupportedOperationException) or a singleton list (fully immutable).
     */
    public List<DELIVERY_TYPE> getDeliveryTypes() {
        return deliveryTypes;
    }

    public String getDisplayString() {
        return this.displayString;
    }

    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }

    /**
     * Returns a new ArrayList on each call, in insertion order: 8 entries for SPRINT, 6 for
     * VERIZON and 7 for ATT, and an empty list for any other carrier or for null, since the
     * identity checks simply all fail.
     */
    public static List<NotificationSettingData> notifSettingsList(Carrier carrier, boolean pushNotificationsEnabled) {

        // Built once per call and shared by every entry that uses it, so changing an element
        // through one setting's getter changes it for the others in the same result.
        List<DELIVERY_TYPE> pushAndTextAndEmailAlternate = Arrays.asList(DELIVERY_TYPE.EMAIL,
                DELIVERY_TYPE.SMS,
                DELIVERY_TYPE.PUSH_NOTIFICATION);
        List<DELIVERY_TYPE> pushAndTextAlternate = Arrays.asList(DELIVERY_TYPE.EMAIL,
                DELIVERY_TYPE.SMS);
        // Single-channel lists; these are immutable, unlike the two Arrays.asList lists above.
        List<DELIVERY_TYPE> emailAlternate = Collections.singletonList(DELIVERY_TYPE.EMAIL);

        List<DELIVERY_TYPE> smsAlternate = Collections.singletonList(DELIVERY_TYPE.SMS);

        final List<NotificationSettingData> notifSettings = new ArrayList<NotificationSettingData>();
        if (carrier == Carrier.SPRINT) {
            notifSettings.add(new NotificationSettingData(MessageType.CNI_DISCONNECT, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_LOCK_OVERRIDE, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_UNKNOWN_CONTACT, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_WATCHED_CONTACT, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_NEW_CONTACT, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_NEW_APP, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_SCHOOL_HOURS, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_LATE_NIGHT_HOURS, pushAndTextAlternate));
        } else if (carrier == Carrier.VERIZON) {
            // VERIZON mixes lists: most types get EMAIL only, while WATCHED_CONTACT and
            // LATE_NIGHT_HOURS get EMAIL, SMS and PUSH_NOTIFICATION.
            notifSettings.add(new NotificationSettingData(MessageType.CNI_UNKNOWN_CONTACT, emailAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_WATCHED_CONTACT, pushAndTextAndEmailAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_SCHOOL_HOURS, emailAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_LATE_NIGHT_HOURS, pushAndTextAndEmailAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_CONTACT_EMERGENCY_NUMBER, emailAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_WEEKLY_SUMMARY_EMAIL, emailAlternate));
        } else if (carrier == Carrier.ATT) {
            // ATT order puts the two threshold types first; THRESHOLD_WARNING_BREACHED_TO_ASSET is
            // the only entry in the factory that gets SMS alone.
            notifSettings.add(new NotificationSettingData(MessageType.CNI_THRESHOLD_WARNING, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_THRESHOLD_BREACHED, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_UNKNOWN_CONTACT, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_SCHOOL_HOURS, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_LATE_NIGHT_HOURS, pushAndTextAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_WEEKLY_SUMMARY_EMAIL, emailAlternate));
            notifSettings.add(new NotificationSettingData(MessageType.CNI_THRESHOLD_WARNING_BREACHED_TO_ASSET,
                    smsAlternate));
        }
        return notifSettings;
    }

}
