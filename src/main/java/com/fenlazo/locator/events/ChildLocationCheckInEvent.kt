package com.fenlazo.locator.events

/**
 * Posted on the event bus: a member checked in.
 */
data class ChildLocationCheckInEvent(val userId: String)
