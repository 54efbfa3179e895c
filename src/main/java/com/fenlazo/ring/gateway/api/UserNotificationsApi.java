package com.fenlazo.ring.gateway.api;

/**
 * Gateway UserNotifications calls. The tree calls none of them yet.
 */
public interface UserNotificationsApi {
}
