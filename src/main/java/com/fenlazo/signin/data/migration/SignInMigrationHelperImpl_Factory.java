/*
 * Creates a SignInMigrationHelperImpl from the held Context provider. Every get() call asks for a
 * Context and builds a new helper, with no caching.
 */
package com.fenlazo.signin.data.migration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignInMigrationHelperImpl
 */
public final class SignInMigrationHelperImpl_Factory implements Factory<SignInMigrationHelperImpl> {
  public final Provider<Context> contextProvider;

  public SignInMigrationHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInMigrationHelperImpl get() {
    return new SignInMigrationHelperImpl(contextProvider.get());
  }
}
