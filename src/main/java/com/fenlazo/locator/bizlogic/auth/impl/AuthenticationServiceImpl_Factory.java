/*
 * Builds an AuthenticationServiceImpl from five providers, which the constructor stores in final
 * fields. Each get() resolves all of them and hands them to a new service.
 */
package com.fenlazo.locator.bizlogic.auth.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The two handler providers supply interfaces; the classes behind them are chosen where those
 * bindings are declared.
 */
public final class AuthenticationServiceImpl_Factory implements Factory<AuthenticationServiceImpl> {
    public final Provider<AuthenticationDataManager> authenticationDataManagerProvider;
    public final Provider<AppVersionPublisherService> appVersionPublisherServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<LogoutHandler> logoutHandlerProvider;
    public final Provider<SignInHandler> signInHandlerProvider;

    /**
     * The parameter order matches the service constructor, and get() passes the values in this
     * same order.
     */
    public AuthenticationServiceImpl_Factory(Provider<AuthenticationDataManager> authenticationDataManagerProvider, Provider<AppVersionPublisherService> appVersionPublisherServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<LogoutHandler> logoutHandlerProvider, Provider<SignInHandler> signInHandlerProvider) {
        this.authenticationDataManagerProvider = authenticationDataManagerProvider;
        this.appVersionPublisherServiceProvider = appVersionPublisherServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.logoutHandlerProvider = logoutHandlerProvider;
        this.signInHandlerProvider = signInHandlerProvider;
    }

    @Override
    public AuthenticationServiceImpl get() {
        // Of the five values passed here, authenticate uses the current group and user service,
        // the sign-in handler and the app version publisher, and logout uses the logout handler.
        // The types all differ, so a reordered call would not compile.
        return new AuthenticationServiceImpl(authenticationDataManagerProvider.get(), appVersionPublisherServiceProvider.get(), currentGroupAndUserServiceProvider.get(), logoutHandlerProvider.get(), signInHandlerProvider.get());
    }
}
