/*
 * Supplies an AccessTokenValidator to Dagger. Each get calls module.provideAccessTokenValidator
 * and passes the result through WhereUtil.checkNotNull before returning it. The factory stores
 * only the module, so every call asks the module again.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;

import dagger.internal.Factory;

public final class AccessTokenModule_TokensStoreFactory implements Factory<AccessTokenValidator> {
    public final AccessTokenModule module;

    public AccessTokenModule_TokensStoreFactory(AccessTokenModule module) {
        this.module = module;
    }

    @Override
    public AccessTokenValidator get() {
        AccessTokenValidator provideAccessTokenValidator = module.provideAccessTokenValidator();
        WhereUtil.checkNotNull(provideAccessTokenValidator, "Cannot return null from a non-@Nullable @Provides method");
        return provideAccessTokenValidator;
    }
}
