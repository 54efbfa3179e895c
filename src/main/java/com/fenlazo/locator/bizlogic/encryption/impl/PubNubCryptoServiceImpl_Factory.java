/*
 * Dagger factory that builds a new PubNubCryptoServiceImpl on each get, with whatever MeService
 * its provider gives at that moment.
 */
package com.fenlazo.locator.bizlogic.encryption.impl;

import com.fenlazo.locator.bizlogic.me.MeService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PubNubCryptoServiceImpl_Factory implements Factory<PubNubCryptoServiceImpl> {
    public final Provider<MeService> meServiceProvider;

    public PubNubCryptoServiceImpl_Factory(Provider<MeService> meServiceProvider) {
        this.meServiceProvider = meServiceProvider;
    }

    @Override
    public PubNubCryptoServiceImpl get() {
        // No instance is kept here, so two get calls yield two services.
        return new PubNubCryptoServiceImpl(meServiceProvider.get());
    }
}
