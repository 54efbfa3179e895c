/*
 * Turns ServiceModule.enrollmentStateManager into a Dagger Factory that the component wraps for
 * its enrollment state provider.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

public final class ServiceModule_EnrollmentStateManagerFactory implements Factory<EnrollmentStateManager> {
  /**
   * Held for the factory's lifetime. In DaggerWebAppComponent every factory receives this same
   * module instance.
   */
  public final ServiceModule module;

  public ServiceModule_EnrollmentStateManagerFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module, then runs WhereUtil.checkNotNull on the result.
   */
  @Override
  public EnrollmentStateManager get() {
    EnrollmentStateManager result = module.enrollmentStateManager();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
