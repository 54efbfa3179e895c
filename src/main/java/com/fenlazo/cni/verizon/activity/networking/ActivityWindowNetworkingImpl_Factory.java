/*
 * Factory for ActivityWindowNetworkingImpl that holds one provider per constructor argument: the
 * activity-windows API, the access token validator, and the group and single-window converters.
 * Each get pulls a value from every provider and passes them positionally in constructor order.
 */
package com.fenlazo.cni.verizon.activity.networking;

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsConverter;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsGroupConverter;
import com.fenlazo.ring.gateway.api.ActivityWindowsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ActivityWindowNetworkingImpl on every get, from the current values of its providers.
 */
public final class ActivityWindowNetworkingImpl_Factory implements Factory<ActivityWindowNetworkingImpl> {
  public final Provider<ActivityWindowsApi> apiProvider;
  public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
  public final Provider<ActivityWindowsGroupConverter> activityWindowsGroupConverterProvider;
  public final Provider<ActivityWindowsConverter> activityWindowsConverterProvider;

  /**
   * Providers are stored, not resolved, so nothing is created until the first get.
   */
  public ActivityWindowNetworkingImpl_Factory(Provider<ActivityWindowsApi> apiProvider,
      Provider<AccessTokenValidator> accessTokenValidatorProvider,
      Provider<ActivityWindowsGroupConverter> activityWindowsGroupConverterProvider,
      Provider<ActivityWindowsConverter> activityWindowsConverterProvider) {
    this.apiProvider = apiProvider;
    this.accessTokenValidatorProvider = accessTokenValidatorProvider;
    this.activityWindowsGroupConverterProvider = activityWindowsGroupConverterProvider;
    this.activityWindowsConverterProvider = activityWindowsConverterProvider;
  }

  @Override
  public ActivityWindowNetworkingImpl get() {
    // All four providers are asked on each call, so an unscoped provider gives every new
    // networking object its own instance; the order here follows the constructor's parameters.
    return new ActivityWindowNetworkingImpl(apiProvider.get(), accessTokenValidatorProvider.get(),
        activityWindowsGroupConverterProvider.get(), activityWindowsConverterProvider.get());
  }
}
