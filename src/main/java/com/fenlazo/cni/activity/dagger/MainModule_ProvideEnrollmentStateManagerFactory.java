/*
 * Adapts MainModule's enrollment-state provider method to Dagger's Factory interface. Each get
 * calls the module again and passes the result through WhereUtil.checkNotNull before returning it,
 * so any caching is left to the code that wraps the factory.
 */
package com.fenlazo.cni.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

public final class MainModule_ProvideEnrollmentStateManagerFactory
    implements Factory<EnrollmentStateManager> {
  public final MainModule module;

  public MainModule_ProvideEnrollmentStateManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public EnrollmentStateManager get() {
    EnrollmentStateManager manager = module.provideEnrollmentStateManager();
    WhereUtil.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
