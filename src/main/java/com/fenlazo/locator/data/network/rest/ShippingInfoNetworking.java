/*
 * One call, typed as an Observable, so it may emit more than one ShippingInfo.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.ShippingInfo;

import io.reactivex.Observable;

/**
 * Gateway calls of ShippingInfo.
 */
public interface ShippingInfoNetworking {
    Observable<ShippingInfo> getShippingInfo();
}
