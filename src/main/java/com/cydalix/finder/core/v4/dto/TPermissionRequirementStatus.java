/*
 * Five states a permission requirement can take, from NOT_COMPLETE to REJECTED.
 */
package com.cydalix.finder.core.v4.dto;

public enum TPermissionRequirementStatus {
    NOT_COMPLETE,
    COMPLETED,
    BLOCKED,
    PENDING,
    REJECTED
}
