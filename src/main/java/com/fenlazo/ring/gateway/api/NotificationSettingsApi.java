package com.fenlazo.ring.gateway.api;

/**
 * Gateway NotificationSettings calls. The tree calls none of them yet.
 */
public interface NotificationSettingsApi {
}
