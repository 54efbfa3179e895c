/*
 * Exposes the shipping info from the gateway through the shipping info networking. getShippingInfo
 * returns that Observable as it is, with no caching or storing, so its emissions, completion and
 * errors are exactly those of the network call.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ShippingInfoDataManager;
import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.commons.entities.ShippingInfo;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Implements ShippingInfoDataManager over what Dagger hands it.
 */
public class ShippingInfoDataManagerImpl implements ShippingInfoDataManager {
    public final ShippingInfoNetworking shippingInfoNetworking;
    public final IDataStore dataStore;

    @Inject
    public ShippingInfoDataManagerImpl(ShippingInfoNetworking shippingInfoNetworking, IDataStore dataStore) {
        this.shippingInfoNetworking = shippingInfoNetworking;
        this.dataStore = dataStore;
    }

    @Override
    public Observable<ShippingInfo> getShippingInfo() {
        return shippingInfoNetworking.getShippingInfo();
    }
}
