package com.cydalix.finder.core.v4.dto;

/**
 * Represents possible lock status.
 */
public enum TLockStatus {
    /**
     * Device is locked.
     */
    LOCKED,
    /**
     * Device is unlocked.
     */
    UNLOCKED,
    /**
     * Lock status is unknown.
     */
    UNKNOWN

}
