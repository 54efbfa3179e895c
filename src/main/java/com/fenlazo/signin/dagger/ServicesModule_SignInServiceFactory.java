/*
 * Supplies SignInService to Dagger by taking a SignInServiceImpl from implProvider and handing it
 * to ServicesModule.signInService, whose result goes through WhereUtil.checkNotNull and is
 * returned.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.signin.data.signin.SignInService;
import com.fenlazo.signin.data.signin.SignInServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_SignInServiceFactory implements Factory<SignInService> {
    public final Provider<SignInServiceImpl> implProvider;
    public final ServicesModule module;

    /**
     * Both arguments are stored without checks, so a null module or Provider would only fail once
     * get() dereferences it.
     */
    public ServicesModule_SignInServiceFactory(ServicesModule module, Provider<SignInServiceImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public SignInService get() {
        // The impl is fetched first, once per call, and the module method receives it as its only
        // argument.
        SignInService service = this.module.signInService(this.implProvider.get());
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
