package com.fenlazo.locator.data.manager;

import io.reactivex.Flowable;

/**
 * A member's unseen noteworthy events.
 */
public interface UserNotificationsDataManager {
    /** The number of noteworthy events about the member that the parent has not seen. */
    Flowable<Integer> getNotificationsCount(String groupId, String userId);
}
