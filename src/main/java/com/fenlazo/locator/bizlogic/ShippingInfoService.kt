package com.fenlazo.locator.bizlogic

import com.fenlazo.ring.commons.entities.ShippingInfo
import io.reactivex.Observable

/**
 * Shipping of the family's carrier device (router) order.
 */
interface ShippingInfoService {

    fun getShippingInfo(): Observable<ShippingInfo>
}
