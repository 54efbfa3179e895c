package com.fenlazo.cni.verizon.activity.service;

import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ActivityWindowsServiceImpl on every get.
 */
public final class ActivityWindowsServiceImpl_Factory implements Factory<ActivityWindowsServiceImpl> {
  public final Provider<? extends ActivityWindowDataProvider> dataProvider;

  public ActivityWindowsServiceImpl_Factory(Provider<? extends ActivityWindowDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public ActivityWindowsServiceImpl get() {
    return new ActivityWindowsServiceImpl(dataProvider.get());
  }
}
