/*
 * Supplies SignupApi to the Dagger graph from RetrofitApiModule.signupApi, and each get() is a
 * fresh call into the module.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.SignupApi;

import dagger.internal.Factory;

public final class RetrofitApiModule_SignupApiFactory implements Factory<SignupApi> {
    public final RetrofitApiModule module;

    public RetrofitApiModule_SignupApiFactory(RetrofitApiModule module) {
        this.module = module;
    }

    @Override
    public SignupApi get() {
        SignupApi api = this.module.signupApi();
        // The module result is handed to WhereUtil.checkNotNull with the non-@Nullable @Provides
        // message before it is returned.
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
