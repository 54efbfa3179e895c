package com.fenlazo.locator.events

/**
 * Posted on the event bus to show or hide the map's floating action button.
 */
class RequestFabVisibilityEvent(@JvmField val fabVisible: Boolean)
