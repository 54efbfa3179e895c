package com.fenlazo.locator.events

/**
 * Posted on the event bus: the system is low on memory.
 */
class LowMemoryEvent
