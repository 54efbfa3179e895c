/*
 * Who or what started a history event, with separate client and SMS entries for parent and child,
 * and UNKNOWN.
 */
package com.cydalix.finder.core.v4.dto.admintool;

public enum THistoryEventInitiator {

    LOCATION_LABS,
    LOCATION_LABS_SUPPORT,
    CARRIER,
    PARENT_VIA_CLIENT,
    PARENT_SMS,
    CHILD_VIA_CLIENT,
    CHILD_SMS,
    UNKNOWN
}
