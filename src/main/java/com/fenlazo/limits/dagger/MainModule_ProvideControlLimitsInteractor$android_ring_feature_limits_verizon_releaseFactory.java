/*
 * Turns the LimitsInteractorImpl from its provider into the LimitsInteractor that screens use. get
 * asks the provider for the impl, passes it to MainModule.provideControlLimitsInteractor,
 * null-checks the result and returns it. In DaggerLimitsComponent both this factory and the impl
 * provider sit inside DoubleCheck, so the impl is built once and this get is repeated only until
 * it first succeeds.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.limits.screens.LimitsInteractor;
import com.fenlazo.limits.screens.LimitsInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvideControlLimitsInteractor$android_ring_feature_limits_verizon_releaseFactory implements Factory<LimitsInteractor> {
  public final MainModule module;

  public final Provider<LimitsInteractorImpl> limitsInteractorImplProvider;

  public MainModule_ProvideControlLimitsInteractor$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module, Provider<LimitsInteractorImpl> limitsInteractorImplProvider) {
    this.module = module;
    this.limitsInteractorImplProvider = limitsInteractorImplProvider;
  }

  @Override
  public LimitsInteractor get() {
    LimitsInteractor provided =
        module.provideControlLimitsInteractor(limitsInteractorImplProvider.get());
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
