/*
 * Turns the concrete PhoneActivityDataProviderImpl into the PhoneActivityDataProvider interface
 * through MainModule. Each get() resolves the Impl provider, passes that instance to
 * providesPhoneActivityDataProvider and checks the result against null before returning it.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProviderImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvidesPhoneActivityDataProviderFactory 
    implements Factory<PhoneActivityDataProvider> {
  public final MainModule module;

  public final Provider<PhoneActivityDataProviderImpl> phoneActivityDataProviderImplProvider;

  public MainModule_ProvidesPhoneActivityDataProviderFactory(MainModule module,
      Provider<PhoneActivityDataProviderImpl> phoneActivityDataProviderImplProvider) {
    this.module = module;
    this.phoneActivityDataProviderImplProvider = phoneActivityDataProviderImplProvider;
  }

  @Override
  public PhoneActivityDataProvider get() {
    // In DaggerMainComponent the Impl comes from a shared holder factory and this factory is
    // cached, so the module method runs at most once per component.
    PhoneActivityDataProvider provider =
        module.providesPhoneActivityDataProvider(phoneActivityDataProviderImplProvider.get());
    WhereUtil.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
