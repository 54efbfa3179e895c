package com.fenlazo.locator.events

/**
 * Posted on the event bus: show or hide the floating action button.
 */
class RequestFabVisibilityEvent(@JvmField val fabVisible: Boolean)
