/*
 * Creates SignupNetworkingImpl objects from two providers, the signup API and the token store.
 * Each get() call pulls one value from each and returns a new instance every time.
 */
package com.fenlazo.signin.data.signup;

import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.gateway.api.SignupApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignupNetworkingImpl
 */
public final class SignupNetworkingImpl_Factory implements Factory<SignupNetworkingImpl> {
  public final Provider<SignupApi> signupApiProvider;

  public final Provider<TokensStore> tokensStoreProvider;

  public SignupNetworkingImpl_Factory(Provider<SignupApi> signupApiProvider,
      Provider<TokensStore> tokensStoreProvider) {
    this.signupApiProvider = signupApiProvider;
    this.tokensStoreProvider = tokensStoreProvider;
  }

  @Override
  public SignupNetworkingImpl get() {
    // Signup API first, token store second, matching the constructor.
    return new SignupNetworkingImpl(signupApiProvider.get(), tokensStoreProvider.get());
  }
}
