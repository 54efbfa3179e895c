/*
 * Hands Dagger the AuthApi built by RetrofitApiModule.authApi, calling that module method anew on
 * every get() since nothing is stored here.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.AuthApi;

import dagger.internal.Factory;

public final class RetrofitApiModule_AuthApiFactory implements Factory<AuthApi> {
    public final RetrofitApiModule module;

    public RetrofitApiModule_AuthApiFactory(RetrofitApiModule module) {
        this.module = module;
    }

    @Override
    public AuthApi get() {
        AuthApi api = this.module.authApi();
        // A null api from the module is the case this check's message names as not allowed for a
        // non-@Nullable @Provides method.
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
