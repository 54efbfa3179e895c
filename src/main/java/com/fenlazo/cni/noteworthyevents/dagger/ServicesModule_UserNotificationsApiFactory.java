/*
 * Supplies a UserNotificationsApi for injection: get calls ServicesModule.userNotificationsApi and
 * checks the result with WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;

import dagger.internal.Factory;

public final class ServicesModule_UserNotificationsApiFactory implements Factory<UserNotificationsApi> {
    public final ServicesModule module;

    public ServicesModule_UserNotificationsApiFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public UserNotificationsApi get() {
        // Each get makes a fresh call to the module; this factory caches nothing itself.
        UserNotificationsApi api = module.userNotificationsApi();
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
