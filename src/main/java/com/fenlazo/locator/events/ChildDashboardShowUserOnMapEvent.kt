package com.fenlazo.locator.events

/**
 * Posted on the event bus: the child dashboard shows that member on the map.
 */
data class ChildDashboardShowUserOnMapEvent(val userId: String)
