package com.fenlazo.ring.commons.entities

/**
 * Where an ordered device is on its way.
 */
enum class ShippingStatus {
    NOT_SHIPPED,
    SHIPPED,
    DELIVERED
}
