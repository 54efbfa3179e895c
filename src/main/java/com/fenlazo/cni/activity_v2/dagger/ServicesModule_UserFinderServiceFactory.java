/*
 * Supplies a UserFinderService through Dagger's Factory interface by delegating each get call to
 * the held ServicesModule, without caching the result.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

import dagger.internal.Factory;

public final class ServicesModule_UserFinderServiceFactory implements Factory<UserFinderService> {
    public final ServicesModule module;

    public ServicesModule_UserFinderServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public UserFinderService get() {
        // The module's result is passed to WhereUtil.checkNotNull before this method returns it.
        UserFinderService userFinderService = this.module.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable @Provides method");
        return userFinderService;
    }
}
