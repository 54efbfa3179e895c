/*
 * Supplies the E911 re-enable presenter as its contract type. Each get() takes a presenter from
 * presenterProvider, hands it to module.toPresenter, checks the result with WhereUtil.checkNotNull
 * and returns it, so whether callers share one instance depends on that provider.
 */
package com.fenlazo.limits.screens.e911reenable;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the presenter built by the module.
 *
 */

public final class E911ReenableContract_Module_ProvidesPresenter$android_ring_feature_limits_verizon_releaseFactory implements Factory<E911ReenableContract.Presenter> {
  public final E911ReenableContract.Module module;
  public final Provider<E911ReenablePresenter> presenterProvider;

  public E911ReenableContract_Module_ProvidesPresenter$android_ring_feature_limits_verizon_releaseFactory(E911ReenableContract.Module module, Provider<E911ReenablePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public E911ReenableContract.Presenter get() {
    // The provider is asked on every call, never stored.
    E911ReenableContract.Presenter channelServerAdapter = module.toPresenter(presenterProvider.get());
    WhereUtil.checkNotNull(channelServerAdapter,
            "Cannot return null from a non-@Nullable @Provides method");
    return channelServerAdapter;
  }
}
