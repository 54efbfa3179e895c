package com.fenlazo.ring.commons.entities;

/**
 * A family member's role in the group.
 */
public enum UserRole {
    PRIMARY_PARENT,
    SECONDARY_PARENT,
    CHILD;

    /** Parents (primary or secondary) administer the group. */
    public boolean isAdmin() {
        return this != CHILD;
    }
}
