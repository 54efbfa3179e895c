/*
 * Feeds EditUserService into Dagger by forwarding get() to ServicesModule.editUserService.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

import dagger.internal.Factory;

public final class ServicesModule_EditUserServiceFactory implements Factory<EditUserService> {
    public final ServicesModule module;

    public ServicesModule_EditUserServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public EditUserService get() {
        // If the module field were null this line would throw NullPointerException, because the
        // constructor stores whatever module it is given without checking it.
        EditUserService service = this.module.editUserService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
