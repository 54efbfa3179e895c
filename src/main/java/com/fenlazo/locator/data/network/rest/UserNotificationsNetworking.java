package com.fenlazo.locator.data.network.rest;

import io.reactivex.Single;

/**
 * Gateway calls of a member's unseen noteworthy events.
 */
public interface UserNotificationsNetworking {
    Single<Integer> getNotificationsCount(String groupId, String userId);
}
