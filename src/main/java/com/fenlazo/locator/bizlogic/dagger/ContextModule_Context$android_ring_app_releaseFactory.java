/*
 * Dagger factory that supplies the module's Context through get(). It calls the module method each
 * time and passes the value through WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.locator.bizlogic.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ContextModule_Context$android_ring_app_releaseFactory implements Factory<Context> {
  public final ContextModule module;

  public ContextModule_Context$android_ring_app_releaseFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.context$android_ring_app_release();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
