/*
 * Provides UserFinderService to the Dagger graph from ServicesModule.userFinderService, calling it
 * anew on every get().
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

import dagger.internal.Factory;

public final class ServicesModule_UserFinderServiceFactory implements Factory<UserFinderService> {
    public final ServicesModule module;

    public ServicesModule_UserFinderServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public UserFinderService get() {
        // The module reference must be non-null by this point because the call dereferences it,
        // and the service then goes through WhereUtil.checkNotNull.
        UserFinderService service = this.module.userFinderService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
