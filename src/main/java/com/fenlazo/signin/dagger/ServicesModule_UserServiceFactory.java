/*
 * Supplies UserService by forwarding get() to ServicesModule.userService, with the module passed
 * in once at construction.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserService;

import dagger.internal.Factory;

public final class ServicesModule_UserServiceFactory implements Factory<UserService> {
    public final ServicesModule module;

    public ServicesModule_UserServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public UserService get() {
        // Repeated calls reach the module each time, and WhereUtil.checkNotNull with the @Provides
        // message comes before the return.
        UserService service = this.module.userService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
