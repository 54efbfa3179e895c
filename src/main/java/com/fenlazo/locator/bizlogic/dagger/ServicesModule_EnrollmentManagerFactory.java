/*
 * Dagger factory for EnrollmentManager. get() gathers a SingleDeviceService, a
 * CurrentGroupAndUserService and a UserFinderService from their providers and hands all three to
 * the module's enrollmentManager method, which builds the manager.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_EnrollmentManagerFactory implements Factory<EnrollmentManager> {
  public final ServicesModule module;

  public final Provider<SingleDeviceService> singleDeviceServiceProvider;

  public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public final Provider<UserFinderService> userFinderServiceProvider;

  public ServicesModule_EnrollmentManagerFactory(ServicesModule module,
      Provider<SingleDeviceService> singleDeviceServiceProvider,
      Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider,
      Provider<UserFinderService> userFinderServiceProvider) {
    this.module = module;
    this.singleDeviceServiceProvider = singleDeviceServiceProvider;
    this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    this.userFinderServiceProvider = userFinderServiceProvider;
  }

  @Override
  public EnrollmentManager get() {
    // The providers are asked in argument order on every call, and nothing is cached here, so each
    // get() repeats the module call. The returned manager passes through WhereUtil.checkNotNull.
    EnrollmentManager enrollmentManager = module.enrollmentManager(singleDeviceServiceProvider.get(), currentGroupAndUserServiceProvider.get(), userFinderServiceProvider.get());
    WhereUtil.checkNotNull(enrollmentManager, "Cannot return null from a non-@Nullable @Provides method");
    return enrollmentManager;
  }
}
