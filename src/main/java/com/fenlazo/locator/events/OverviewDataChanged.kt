package com.fenlazo.locator.events

/**
 * Posted on the event bus: the account overview (members, devices, settings) was loaded again.
 */
class OverviewDataChanged
