package com.cydalix.finder.core.v4.dto.signup;

/**
 * Only AVAILABLE and BLOCKED_BY_EXISTING_ACCOUNT permit signup. Every other value means signup
 * cannot proceed. ordinal() and compareTo follow declaration order, so inserting or reordering
 * constants shifts their results.
 */
public enum TAccountAvailabilityStatus {

    /**
     * Signup is possible.
     */
    AVAILABLE,

    /**
     * Specified MDN is already assigned to this account.
     */
    ACCOUNT_ALREADY_EXISTS,

    /** 
     * Signup is possible, but the MDN exists as a child or secondary account that will be blocked if this account is created.
     */
    BLOCKED_BY_EXISTING_ACCOUNT,

    /**
     * Signup is not possible because the MDN represents a prepaid service.
     */
    INCOMPATIBLE_ACCOUNT_TYPE_PREPAID,

    /**
     * Signup is not possible because the MDN represents a corporate account.
     */
    INCOMPATIBLE_ACCOUNT_TYPE_CORPORATE,

    /**
     * Signup is not possible because the MDN represents a government account.
     */
    INCOMPATIBLE_ACCOUNT_TYPE_GOVERNMENT,

    /**
     * Signup is not possible because the MDN represents an account type unknown to the server or other non-standard consumer account.
     */
    INCOMPATIBLE_ACCOUNT_TYPE_OTHER,

    /**
     * Signup is not possible because the MDN is blocked by the carrier.
     */
    BILLING_BLOCKED_AT_CARRIER,

    /**
     * Signup is not possible because the MDN is for a consumer account but isn't marked down as the account's "primary phone number" (aka, "PRSP account holder").
     */
    NOT_CARRIER_PRIMARY_ACCOUNT_HOLDER,

    /**
     * Signup is not possible.
     */
    NOT_AVAILABLE,

    /**
     * Signup is not possible right now because the carrier billing account is suspended.
     */
    CARRIER_ACCOUNT_SUSPENDED,

    /**
     * Signup is not possible for other reasons.
     */
    UNAVAILABLE_OTHER

}
