/*
 * Dagger factory for AccessTokenInterceptor. get() turns its five providers into the constructor's
 * arguments and wraps the validator and the logout handler as Lazy, so each of those two is
 * resolved only on first use.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.locator.app.listeners.IAppBackgroundDetector;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStateStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenInterceptor_Factory implements Factory<AccessTokenInterceptor> {
    /**
     * Resolved only through the Lazy in get(), on the interceptor's first 401 that carries a
     * non-empty Authorization header.
     */
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<PendingLogoutService> pendingLogoutServiceProvider;
    /**
     * Also wrapped as Lazy. intercept reaches it only when the refused token equals the current
     * one.
     */
    public final Provider<LogoutHandler> logoutHandlerProvider;
    public final Provider<LoginStateStore> loginStateStoreProvider;
    public final Provider<IAppBackgroundDetector> appBackgroundDetectorProvider;

    public AccessTokenInterceptor_Factory(Provider<AccessTokenValidator> accessTokenValidatorProvider,
                                          Provider<PendingLogoutService> pendingLogoutServiceProvider,
                                          Provider<LogoutHandler> logoutHandlerProvider,
                                          Provider<LoginStateStore> loginStateStoreProvider,
                                          Provider<IAppBackgroundDetector> appBackgroundDetectorProvider) {
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.pendingLogoutServiceProvider = pendingLogoutServiceProvider;
        this.logoutHandlerProvider = logoutHandlerProvider;
        this.loginStateStoreProvider = loginStateStoreProvider;
        this.appBackgroundDetectorProvider = appBackgroundDetectorProvider;
    }

    @Override
    public AccessTokenInterceptor get() {
        // DoubleCheck.lazy resolves its provider on the first get() and returns that same instance
        // afterwards. The other three providers are resolved now, while the interceptor is built.
        // Each call builds a new interceptor.
        return new AccessTokenInterceptor(DoubleCheck.lazy(accessTokenValidatorProvider), pendingLogoutServiceProvider.get(),
                DoubleCheck.lazy(logoutHandlerProvider), loginStateStoreProvider.get(), appBackgroundDetectorProvider.get());
    }
}
