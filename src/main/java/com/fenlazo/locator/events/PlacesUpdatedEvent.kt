package com.fenlazo.locator.events

/**
 * Posted on the event bus: a place was added or changed.
 */
class PlacesUpdatedEvent
