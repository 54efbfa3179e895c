package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.ShippingInfo;

import io.reactivex.Observable;

/**
 * Data access of ShippingInfo. It holds the members that the app's code calls.
 */
public interface ShippingInfoDataManager {
    Observable<ShippingInfo> getShippingInfo();
}
