package com.fenlazo.ring.commons.entities

/**
 * A member (the rider) asked to be picked up; [pickupStatusEnum] is where the request stands.
 */
data class PickupRecord(
        val id: String,
        val riderUserId: String,
        val pickupStatusEnum: PickupStatus = PickupStatus.PENDING,
        val location: Location? = null
)
