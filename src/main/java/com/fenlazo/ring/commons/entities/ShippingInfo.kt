package com.fenlazo.ring.commons.entities

/**
 * The shipping state of the account's ordered device.
 */
data class ShippingInfo(val shippingStatus: ShippingStatus? = null)
