/*
 * Supplies the ActivityWindowsApi by passing a real and a mock instance to
 * ApiModule.activityWindowsApi, then checks the module's result against null before returning it.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.networking.mock.MockActivityWindowsApi;
import com.fenlazo.ring.gateway.api.ActivityWindowsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ActivityWindowsApiFactory implements Factory<ActivityWindowsApi> {
  public final ApiModule module;

  public final Provider<ActivityWindowsApi> activityWindowsApiProvider;

  public final Provider<MockActivityWindowsApi> mockActivityWindowsApiProvider;

  public ApiModule_ActivityWindowsApiFactory(ApiModule module,
      Provider<ActivityWindowsApi> activityWindowsApiProvider,
      Provider<MockActivityWindowsApi> mockActivityWindowsApiProvider) {
    this.module = module;
    this.activityWindowsApiProvider = activityWindowsApiProvider;
    this.mockActivityWindowsApiProvider = mockActivityWindowsApiProvider;
  }

  @Override
  public ActivityWindowsApi get() {
    // Both providers are resolved before the module is called, so both instances exist whichever
    // one the module returns.
    ActivityWindowsApi api = module.activityWindowsApi(
        activityWindowsApiProvider.get(), mockActivityWindowsApiProvider.get());
    // The message states the rule being checked: a @Provides method not marked @Nullable may not
    // yield null.
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
