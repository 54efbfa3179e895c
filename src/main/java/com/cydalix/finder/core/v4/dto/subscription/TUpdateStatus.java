/*
 * Outcome values for an update request, including in-progress, success and failure.
 */
package com.cydalix.finder.core.v4.dto.subscription;

public enum TUpdateStatus {
    SERVICE_UNAVAILABLE,
    CONFLICT,
    IN_PROGRESS,
    SUCCESS,
    FAILURE
}
