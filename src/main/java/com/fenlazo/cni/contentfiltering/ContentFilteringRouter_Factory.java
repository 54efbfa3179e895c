package com.fenlazo.cni.contentfiltering;

import com.bluelinelabs.conductor.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContentFilteringRouter on every get, on the router the provider gives then.
 */
public final class ContentFilteringRouter_Factory implements Factory<ContentFilteringRouter> {
  public final Provider<Router> routerProvider;

  public ContentFilteringRouter_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public ContentFilteringRouter get() {
    return new ContentFilteringRouter(routerProvider.get());
  }
}
