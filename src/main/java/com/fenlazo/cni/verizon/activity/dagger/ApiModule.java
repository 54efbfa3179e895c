/*
 * Picks the activity-windows API the component uses, from a flag fixed at construction.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.cni.verizon.activity.networking.mock.MockActivityWindowsApi;
import com.fenlazo.ring.gateway.api.ActivityWindowsApi;

/**
 * Chooses between the gateway's activity-windows API and the in-memory mock.
 */
public class ApiModule {
    private final boolean isLiveApi;

    public ApiModule(boolean isLiveApi) {
        this.isLiveApi = isLiveApi;
    }

    public ActivityWindowsApi activityWindowsApi(ActivityWindowsApi api, MockActivityWindowsApi mockApi) {
        // true returns the gateway API, false the in-memory mock; both are passed in either way.
        return isLiveApi ? api : mockApi;
    }
}
