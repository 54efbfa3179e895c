/*
 * Supplies an AccessTokenValidator for injection by calling ServicesModule.accessTokenValidator on
 * each get and passing the result through WhereUtil.checkNotNull before returning it.
 * DaggerNoteworthyEventsComponent wraps this factory in a DoubleCheck provider.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;

import dagger.internal.Factory;

public final class ServicesModule_AccessTokenValidatorFactory implements Factory<AccessTokenValidator> {
    public final ServicesModule module;

    public ServicesModule_AccessTokenValidatorFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public AccessTokenValidator get() {
        AccessTokenValidator validator = module.accessTokenValidator();
        WhereUtil.checkNotNull(validator, "Cannot return null from a non-@Nullable @Provides method");
        return validator;
    }
}
