/*
 * Builds a new SignupDataManagerImpl from the SignupNetworking provider on every get() call; the
 * factory holds only that provider and caches no instance.
 */
package com.fenlazo.signin.data.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignupDataManagerImpl
 */
public final class SignupDataManagerImpl_Factory implements Factory<SignupDataManagerImpl> {
  public final Provider<SignupNetworking> networkingProvider;

  public SignupDataManagerImpl_Factory(Provider<SignupNetworking> networkingProvider) {
    this.networkingProvider = networkingProvider;
  }

  @Override
  public SignupDataManagerImpl get() {
    return new SignupDataManagerImpl(networkingProvider.get());
  }
}
