/*
 * Names the alert and event kinds a notification can be about; fromString resolves a string by
 * exact, case-sensitive constant name.
 */
package com.fenlazo.finder.android.common.model;

/**
 * List out the different message types
 */
public enum MessageType {

    ACCOUNT_ACTIVATION,
    ACCOUNT_CHANGE,
    CLIENT_TAMPER_END,
    CLIENT_TAMPER_START,
    CNI_HIGH_DATA_USAGE,
    CNI_HIGH_DATA_USAGE_TO_ASSET,
    CNI_CONTACT_EMERGENCY_NUMBER,
    CNI_DISCONNECT,
    CNI_LATE_NIGHT_HOURS,
    CNI_LOCK_OVERRIDE,
    CNI_NEW_APP,
    CNI_NEW_CONTACT,
    CNI_SCHOOL_HOURS,
    CNI_THRESHOLD_BREACHED,
    CNI_THRESHOLD_WARNING,
    CNI_THRESHOLD_WARNING_BREACHED_TO_ASSET,
    CNI_UNKNOWN_CONTACT,
    CNI_WATCHED_CONTACT,
    CNI_WEEKLY_SUMMARY_EMAIL,
    EMERGENCY_LOCK_OVERRIDE,
    GPS,
    LOCATE,
    LOCK_OVERRIDE,
    REMINDER;

    public static MessageType fromString(String s) {
        // Throws IllegalArgumentException for an unknown name and NullPointerException for null.
        return valueOf(s);
    }

}
