/*
 * Dagger factory that returns the module's activity field on every get call. It does no caching,
 * so a change to the field shows up on the next call.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  /**
   * Unlike the other factories, this field is not final; create and the public constructor do the
   * same thing.
   */
  private ActivityModule module;

  public ActivityModule_ProvidesActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityModule_ProvidesActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesActivityFactory(module);
  }

  @Override
  public Activity get() {

    // A null activity throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.activity, "Cannot return null from a non-@Nullable @Provides method");
  }
}
