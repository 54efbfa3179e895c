/*
 * Wraps ServicesModule.adminService as a Dagger Factory so the component can obtain AdminService
 * on demand.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.admin.AdminService;

import dagger.internal.Factory;

public final class ServicesModule_AdminServiceFactory implements Factory<AdminService> {
    public final ServicesModule module;

    public ServicesModule_AdminServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public AdminService get() {
        // Each get() repeats the module call, and the result goes through WhereUtil.checkNotNull
        // before the caller sees it.
        AdminService service = this.module.adminService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
