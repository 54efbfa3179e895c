/*
 * Supplies the Context held by a ContextModule: get asks the module for it, runs the value through
 * WhereUtil.checkNotNull and returns it unchanged.
 */
package com.fenlazo.limits.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  public final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.provideContext();
    WhereUtil.checkNotNull((Object) context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
