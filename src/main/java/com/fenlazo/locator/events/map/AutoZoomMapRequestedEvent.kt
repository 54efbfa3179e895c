package com.fenlazo.locator.events.map

/**
 * Posted on the event bus: the map should zoom to show every shown member.
 */
class AutoZoomMapRequestedEvent
