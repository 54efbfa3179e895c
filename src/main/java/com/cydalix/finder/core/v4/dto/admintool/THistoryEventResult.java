/*
 * Outcome of a history event, keeping failures that will be retried apart from final ones.
 */
package com.cydalix.finder.core.v4.dto.admintool;

public enum THistoryEventResult {

    SUCCESS,
    FAILURE_WILL_RETRY,
    FAILURE,
    IGNORED,
    PENDING
}
