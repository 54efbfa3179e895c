/*
 * Wraps one injected MobileBillingNetworking in a final field and adds no methods beyond the
 * constructor.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.MobileBillingDataManager;
import com.fenlazo.locator.data.network.rest.MobileBillingNetworking;

import javax.inject.Inject;

/**
 * Implements MobileBillingDataManager over what Dagger hands it.
 */
public class MobileBillingDataManagerImpl implements MobileBillingDataManager {
    public final MobileBillingNetworking mobileBillingNetworking;

    @Inject
    public MobileBillingDataManagerImpl(MobileBillingNetworking mobileBillingNetworking) {
        this.mobileBillingNetworking = mobileBillingNetworking;
    }
}
