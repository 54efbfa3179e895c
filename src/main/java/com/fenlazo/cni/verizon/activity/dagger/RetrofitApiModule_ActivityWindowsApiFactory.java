package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ActivityWindowsApi;

import dagger.internal.Factory;

public final class RetrofitApiModule_ActivityWindowsApiFactory implements Factory<ActivityWindowsApi> {
    public final RetrofitApiModule retrofitApiModule;

    public RetrofitApiModule_ActivityWindowsApiFactory(RetrofitApiModule retrofitApiModule) {
        this.retrofitApiModule = retrofitApiModule;
    }

    @Override
    public ActivityWindowsApi get() {
        // This factory does no caching. Every get() calls retrofitApiModule.activityWindowsApi() anew and
        // null-checks the result before returning it.
        ActivityWindowsApi api = retrofitApiModule.activityWindowsApi();
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
