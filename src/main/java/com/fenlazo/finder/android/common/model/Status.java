/*
 * Request states of a feature on an asset; fromString is valueOf, throwing
 * IllegalArgumentException on a name that doesn't match exactly.
 */
package com.fenlazo.finder.android.common.model;

public enum Status {

    NOT_REQUESTED,
    REQUESTED_ACTIVE,
    REQUESTED_UNAVAILABLE,
    UNKNOWN,
    ;

    public static Status fromString(String name) {
        return Status.valueOf(name);
    }
}
