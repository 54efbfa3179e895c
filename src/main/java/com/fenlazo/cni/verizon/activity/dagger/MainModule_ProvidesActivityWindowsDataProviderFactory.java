/*
 * Turns the concrete ActivityWindowDataProviderImpl into the interface-typed
 * ActivityWindowDataProvider through MainModule. Each get() first resolves the Impl provider,
 * hands that instance to providesActivityWindowsDataProvider, then checks the result against null.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProvider;
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProviderImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvidesActivityWindowsDataProviderFactory 
    implements Factory<ActivityWindowDataProvider> {
  public final MainModule module;

  public final Provider<ActivityWindowDataProviderImpl> activityWindowDataProviderImplProvider;

  public MainModule_ProvidesActivityWindowsDataProviderFactory(MainModule module,
      Provider<ActivityWindowDataProviderImpl> activityWindowDataProviderImplProvider) {
    this.module = module;
    this.activityWindowDataProviderImplProvider = activityWindowDataProviderImplProvider;
  }

  @Override
  public ActivityWindowDataProvider get() {
    // The Impl provider is unwrapped in DaggerMainComponent, but this factory sits inside
    // DoubleCheck there, so this line runs once per component.
    ActivityWindowDataProvider provider =
        module.providesActivityWindowsDataProvider(activityWindowDataProviderImplProvider.get());
    WhereUtil.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
