package com.fenlazo.locator.events

/**
 * Posted on the event bus: the child dashboard asks for a fresh location of that member.
 */
data class ChildDashboardRequestLocationForUser(val userId: String)
