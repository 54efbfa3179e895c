package com.fenlazo.finder.android.common.model;

/**
 * Account availability status. Indicates why
 * an account is or isn't available for signup.
 */
public enum AccountAvailabilityStatus {

    ACCOUNT_ALREADY_EXISTS,
    AVAILABLE,
    BILLING_BLOCKED_AT_CARRIER,
    BLOCKED_BY_EXISTING_ACCOUNT,
    CARRIER_ACCOUNT_SUSPENDED,
    INCOMPATIBLE_ACCOUNT_TYPE_CORPORATE,
    INCOMPATIBLE_ACCOUNT_TYPE_GOVERNMENT,
    INCOMPATIBLE_ACCOUNT_TYPE_OTHER,
    INCOMPATIBLE_ACCOUNT_TYPE_PREPAID,
    NOT_CARRIER_PRIMARY_ACCOUNT_HOLDER,
    UNAVAILABLE_OTHER;

    /**
     * Matches the exact, case-sensitive constant name only. An unknown name throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static AccountAvailabilityStatus fromString( String status ) {
        return AccountAvailabilityStatus.valueOf(status);
    }

}
