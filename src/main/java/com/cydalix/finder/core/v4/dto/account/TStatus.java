/*
 * Request state of a feature: never requested, requested but unavailable, or requested and active.
 */
package com.cydalix.finder.core.v4.dto.account;

public enum TStatus {

    NOT_REQUESTED,

    REQUESTED_UNAVAILABLE,

    REQUESTED_ACTIVE
}
