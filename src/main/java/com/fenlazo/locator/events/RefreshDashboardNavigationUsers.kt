package com.fenlazo.locator.events

/**
 * Posted on the event bus: the dashboard's member tabs must be built again.
 */
class RefreshDashboardNavigationUsers
