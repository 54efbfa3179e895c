/*
 * Builds a SignInDataProviderImpl from four held providers: the networking layer, the token store,
 * the lockout store and the logout handler. No instance is cached, so each get() call asks every
 * provider once and returns a new object.
 */
package com.fenlazo.signin.data;

import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore;
import com.fenlazo.signin.data.signin.SignInNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignInDataProviderImpl
 */
public final class SignInDataProviderImpl_Factory implements Factory<SignInDataProviderImpl> {
  public final Provider<SignInNetworking> networkingProvider;

  public final Provider<TokensStore> tokensStoreProvider;

  public final Provider<LockoutStore> lockoutStoreProvider;

  public final Provider<LogoutHandler> logoutHandlerProvider;

  public SignInDataProviderImpl_Factory(Provider<SignInNetworking> networkingProvider,
      Provider<TokensStore> tokensStoreProvider, Provider<LockoutStore> lockoutStoreProvider,
      Provider<LogoutHandler> logoutHandlerProvider) {
    this.networkingProvider = networkingProvider;
    this.tokensStoreProvider = tokensStoreProvider;
    this.lockoutStoreProvider = lockoutStoreProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
  }

  @Override
  public SignInDataProviderImpl get() {
    // Arguments go in constructor order: networking, tokens, lockout, then logout. Since the four
    // types differ, a swapped argument fails to compile. The order must still follow the
    // constructor if that constructor changes.
    return new SignInDataProviderImpl(networkingProvider.get(), tokensStoreProvider.get(), lockoutStoreProvider.get(), logoutHandlerProvider.get());
  }
}
