/*
 * Dagger factory for the client version String. Each get() takes a Context from contextProvider,
 * asks the module's clientVersion method for the string and runs it through WhereUtil.checkNotNull
 * before returning it.
 */
package com.fenlazo.locator.bizlogic.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextModule_ClientVersion$android_ring_app_releaseFactory implements Factory<String> {
  public final ContextModule module;

  public final Provider<Context> contextProvider;

  public ContextModule_ClientVersion$android_ring_app_releaseFactory(ContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so the module is asked again on every call.
    String clientVersion = module.clientVersion$android_ring_app_release(contextProvider.get());
    WhereUtil.checkNotNull(clientVersion, "Cannot return null from a non-@Nullable @Provides method");
    return clientVersion;
  }
}
