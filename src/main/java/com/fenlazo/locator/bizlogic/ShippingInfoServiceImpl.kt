/*
 * Serves shipping info by handing back the data manager's Observable unchanged, with no caching,
 * mapping or scheduler switch, so subscribers see exactly what that stream emits.
 */
package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.data.manager.ShippingInfoDataManager
import com.fenlazo.ring.commons.entities.ShippingInfo

import io.reactivex.Observable

import javax.inject.Inject

class ShippingInfoServiceImpl @Inject constructor(
    private val shippingInfoDataManager: ShippingInfoDataManager
) : ShippingInfoService {
    override fun getShippingInfo(): Observable<ShippingInfo> {
        return shippingInfoDataManager.shippingInfo
    }
}
