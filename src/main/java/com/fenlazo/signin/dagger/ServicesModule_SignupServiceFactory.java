/*
 * Provides SignupService through Dagger, where get() obtains a SignupServiceImpl from
 * implProvider, passes it to ServicesModule.signupService and returns the result after
 * WhereUtil.checkNotNull.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.signin.data.signup.SignupService;
import com.fenlazo.signin.data.signup.SignupServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_SignupServiceFactory implements Factory<SignupService> {
    /**
     * This is kept as a Provider rather than an instance, so no SignupServiceImpl is requested
     * until get() is called.
     */
    public final Provider<SignupServiceImpl> implProvider;
    public final ServicesModule module;

    public ServicesModule_SignupServiceFactory(ServicesModule module, Provider<SignupServiceImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public SignupService get() {
        // Each call asks implProvider again before invoking the module, so the argument order is
        // Provider first, module second.
        SignupService service = this.module.signupService(this.implProvider.get());
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
