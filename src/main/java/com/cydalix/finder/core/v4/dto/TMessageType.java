/*
 * Message kinds that TMessageSetting pairs with delivery channels. Java serialization writes enum
 * constants by name, so renaming a constant breaks reading values serialized before the rename.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public enum TMessageType implements Serializable {
    ACCOUNT_CHANGE,
    ACCOUNT_ACTIVATION,
    LOCATE,
    LOCK_OVERRIDE,
    EMERGENCY_LOCK_OVERRIDE,
    CLIENT_TAMPER_START,
    CLIENT_TAMPER_END,
    GPS,
    REMINDER,
    CNI_DISCONNECT,
    CNI_CONTACT_EMERGENCY_NUMBER,
    CNI_LOCK_OVERRIDE,
    CNI_WATCHED_CONTACT,
    CNI_UNKNOWN_CONTACT,
    CNI_SCHOOL_HOURS,
    CNI_LATE_NIGHT_HOURS,
    CNI_NEW_CONTACT,
    CNI_NEW_APP,
    CNI_WEEKLY_SUMMARY_EMAIL,
    CNI_THRESHOLD_WARNING,
    CNI_THRESHOLD_BREACHED,
    CNI_THRESHOLD_WARNING_BREACHED_TO_ASSET,
    CNI_HIGH_DATA_USAGE,
    CNI_HIGH_DATA_USAGE_TO_ASSET,
}
