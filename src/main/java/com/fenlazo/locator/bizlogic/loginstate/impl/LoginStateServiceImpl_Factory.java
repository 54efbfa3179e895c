/*
 * Dagger Factory that builds a LoginStateServiceImpl from three providers, one for each
 * constructor parameter. You can construct it directly or through create(), which does the same
 * thing. Each get() asks every provider again, so whether instances are shared depends on how
 * those providers are bound.
 */
package com.fenlazo.locator.bizlogic.loginstate.impl;

import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginStateServiceImpl_Factory implements Factory<LoginStateServiceImpl> {
    public final Provider<TokensStore> tokensStoreProvider;
    public final Provider<AdminService> adminServiceProvider;
    public final Provider<PendingLogoutService> pendingLogoutServiceProvider;

    public LoginStateServiceImpl_Factory(Provider<TokensStore> tokensStoreProvider, Provider<AdminService> adminServiceProvider, Provider<PendingLogoutService> pendingLogoutServiceProvider) {
        this.tokensStoreProvider = tokensStoreProvider;
        this.adminServiceProvider = adminServiceProvider;
        this.pendingLogoutServiceProvider = pendingLogoutServiceProvider;
    }

    @Override
    public LoginStateServiceImpl get() {
        // The providers are read in constructor order: tokens store, admin service, pending logout
        // service. Their types all differ, so a wrong order fails to compile.
        return new LoginStateServiceImpl(tokensStoreProvider.get(), adminServiceProvider.get(), pendingLogoutServiceProvider.get());
    }

    public static LoginStateServiceImpl_Factory create(Provider<TokensStore> tokensStoreProvider, Provider<AdminService> adminServiceProvider, Provider<PendingLogoutService> pendingLogoutServiceProvider) {
        return new LoginStateServiceImpl_Factory(tokensStoreProvider, adminServiceProvider, pendingLogoutServiceProvider);
    }
}
