/*
 * Older feature names, each paired with the TCapabilityType that replaces it.
 */
package com.cydalix.finder.core.v4.dto.account;

@Deprecated
public enum TFeatureCapability {
    LOCATE(TCapabilityType.LOCATE),
    GEOFENCE(null),
    CONTINUOUS_TRACKING(TCapabilityType.LOCATE),
    LOCK(TCapabilityType.LOCK_ON_DEMAND),
    QUERY_DEVICE_CONTACTS(TCapabilityType.CONTACT_LIST),
    QUERY_DEVICE_APPLICATIONS(TCapabilityType.APP_LIST),
    QUERY_DEVICE_APP_USAGE(TCapabilityType.APP_USAGE),
    REQUIRED_CLIENT_CAPABILITIES(TCapabilityType.REQUIRED_CLIENT_CAPABILITIES);

    /**
     * Null for GEOFENCE, which has no counterpart; LOCATE and CONTINUOUS_TRACKING both map to
     * LOCATE, so the mapping cannot be reversed one to one.
     */
    private TCapabilityType modernCapabilityType;

    private TFeatureCapability(TCapabilityType modernCapabilityType) {
        this.modernCapabilityType = modernCapabilityType;
    }

    public final TCapabilityType getModernCapabilityType() {
        return modernCapabilityType;
    }

}
