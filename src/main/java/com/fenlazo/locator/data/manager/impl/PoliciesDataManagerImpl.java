package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.network.rest.PoliciesNetworking;

import javax.inject.Inject;

/**
 * Implements PoliciesDataManager over what Dagger hands it.
 */
public class PoliciesDataManagerImpl implements PoliciesDataManager {
    public final PoliciesNetworking policiesNetworking;

    @Inject
    public PoliciesDataManagerImpl(PoliciesNetworking policiesNetworking) {
        this.policiesNetworking = policiesNetworking;
    }
}
