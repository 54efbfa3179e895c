package com.fenlazo.ring.commons.entities

/**
 * The state of a pick-me-up request.
 */
enum class PickupStatus {
    PENDING,
    ACCEPTED,
    DECLINED,
    CANCELLED,
    COMPLETED
}
