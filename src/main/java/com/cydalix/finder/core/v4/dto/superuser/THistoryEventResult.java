/*
 * Five result states a history record can carry.
 */
package com.cydalix.finder.core.v4.dto.superuser;

public enum THistoryEventResult {

    SUCCESS,

    FAILURE_WILL_RETRY,

    FAILURE,

    IGNORED,

    PENDING,
}
