/*
 * Supplies a new SignInNetworkingImpl on each get() call, built around the AuthApi taken from the
 * held provider at that moment; nothing is cached between calls.
 */
package com.fenlazo.signin.data.signin;

import com.fenlazo.ring.gateway.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignInNetworkingImpl
 */
public final class SignInNetworkingImpl_Factory implements Factory<SignInNetworkingImpl> {
  public final Provider<AuthApi> authApiProvider;

  public SignInNetworkingImpl_Factory(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public SignInNetworkingImpl get() {
    return new SignInNetworkingImpl(authApiProvider.get());
  }
}
