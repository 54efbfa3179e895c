/*
 * Names of toggle properties, each prefixed with the CNI feature.
 */
package com.cydalix.finder.core.v4.dto.account;

public enum TTogglePropertyName {
    CNI_WEEKLY_SUMMARY_EMAIL,
    CNI_SMS_CONVERSATIONS_CLIENT_SIDE,
    CNI_MMS_DATA_ON_UI
}
