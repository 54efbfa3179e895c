/*
 * Turns ActivityWindowsServiceImpl into the ActivityWindowsService interface through MainModule.
 * Each get() resolves the Impl provider, passes that instance to providesActivityWindowsService
 * and checks the result against null.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activitywindows.ActivityWindowsService;
import com.fenlazo.cni.verizon.activity.service.ActivityWindowsServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvidesActivityWindowsServiceFactory 
    implements Factory<ActivityWindowsService> {
  public final MainModule module;

  public final Provider<ActivityWindowsServiceImpl> activityWindowsServiceImplProvider;

  public MainModule_ProvidesActivityWindowsServiceFactory(MainModule module,
      Provider<ActivityWindowsServiceImpl> activityWindowsServiceImplProvider) {
    this.module = module;
    this.activityWindowsServiceImplProvider = activityWindowsServiceImplProvider;
  }

  @Override
  public ActivityWindowsService get() {
    // DaggerMainComponent caches this factory with DoubleCheck, so one service instance backs
    // every activity-windows presenter of a component.
    ActivityWindowsService service = module.providesActivityWindowsService(
        activityWindowsServiceImplProvider.get());
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
