package com.fenlazo.locator.events

/**
 * Posted on the event bus: this device's location settings changed.
 */
data class SystemLocationStateChangedEvent(
        val isLocationServiceEnabled: Boolean?,
        val isAppAuthorized: Boolean?,
        val appAuthorizationLevel: String?,
        val isUserSharingLocation: Boolean?
)
