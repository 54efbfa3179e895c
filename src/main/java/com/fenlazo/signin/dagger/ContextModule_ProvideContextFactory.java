/*
 * Adapts ContextModule to a Dagger Factory<Context>. Every get() asks the module for its context
 * again and checks it with WhereUtil.checkNotNull before returning it, with no caching.
 */
package com.fenlazo.signin.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  public final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.context();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
