package com.fenlazo.locator.data.dto

/**
 * How urgently an event is pushed to iOS devices (which APNs topics it goes to).
 */
enum class EventPriority { HIGH, LOW }
