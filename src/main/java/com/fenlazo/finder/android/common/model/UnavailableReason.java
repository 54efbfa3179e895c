/*
 * Reasons a feature can be unavailable on a line, covering account holder, device holder, device
 * client or OS, carrier and product limits, plus NOT_INITIALIZED and NOT_REQUESTED.
 */
package com.fenlazo.finder.android.common.model;

public enum UnavailableReason {

    ACCOUNT_HOLDER_PERM_DENIED,
    ACCOUNT_HOLDER_PERM_NOT_REQUESTED,
    ACCOUNT_HOLDER_PERM_PENDING,
    ACCOUNT_HOLDER_STOPPED,
    CANNOT_BILL,
    CHILD_SUSPENDED_WITH_CARRIER,
    DEVICE_CLIENT_NEEDS_UPDATE,
    DEVICE_CLIENT_NOT_INSTALLED,
    DEVICE_HOLDER_PAUSED,
    DEVICE_HOLDER_PERM_DENIED,
    DEVICE_HOLDER_PERM_NOT_REQUESTED,
    DEVICE_HOLDER_PERM_PENDING,
    DEVICE_HOLDER_STOPPED,
    DEVICE_OS_NOT_SUPPORTED,
    DEVICE_OS_UNKNOWN,
    DEVICE_OS_VERSION_NOT_SUPPORTED,
    MAX_CHILD_LIMIT_REACHED,
    NOT_ALLOWED_FOR_CARRIER_ACCOUNT_TYPE,
    NOT_ALLOWED_FOR_DEVICE_NETWORK,
    NOT_INITIALIZED,
    NOT_REQUESTED,
    NOT_SUPPORTED_BY_PRODUCT,
    PARENT_ACCOUNT_FEATURE_NOT_ACTIVE,
    PARENT_SUSPENDED_WITH_CARRIER,
    ;

    /**
     * Plain valueOf: an unknown name throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static UnavailableReason fromString(String name) {
        return UnavailableReason.valueOf(name);
    }
}
