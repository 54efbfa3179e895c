package com.cydalix.finder.core.v4.dto.superuser;

/**
 * The entity that made this call.
 */
public enum THistoryEventInitiator {

    /**
     * Enum constants serialize by name, so renaming one breaks stored or in-flight values.
     */
    LOCATION_LABS,
    LOCATION_LABS_SUPPORT,
    CARRIER,
    PARENT_VIA_CLIENT,
    PARENT_SMS,
    CHILD_VIA_CLIENT,
    CHILD_SMS,
    UNKNOWN
}
