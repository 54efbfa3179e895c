/*
 * A Dagger factory for ContextResourceProvider that takes two Context providers. Each get() builds
 * a new instance.
 */
package com.fenlazo.locator.dagger.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextResourceProvider_Factory implements Factory<ContextResourceProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<Context> appContextProvider;

  public ContextResourceProvider_Factory(Provider<Context> contextProvider,
      Provider<Context> appContextProvider) {
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ContextResourceProvider get() {
    // Both arguments are of type Context, so swapping these providers would still compile but
    // would serve pixel sizes from the other context.
    return new ContextResourceProvider(contextProvider.get(), appContextProvider.get());
  }
}
