/*
 * Dagger factory that obtains a Context from its provider and hands it to the module's application
 * method to produce the Application. The result passes through WhereUtil.checkNotNull before it is
 * returned.
 */
package com.fenlazo.locator.bizlogic.dagger;

import android.app.Application;
import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextModule_Application$android_ring_app_releaseFactory implements Factory<Application> {
  public final ContextModule module;

  public final Provider<Context> contextProvider;

  public ContextModule_Application$android_ring_app_releaseFactory(ContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    // A Context is requested from contextProvider on each get(); nothing is cached here.
    Application application = module.application$android_ring_app_release(contextProvider.get());
    WhereUtil.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
