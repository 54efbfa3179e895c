/*
 * Supplies an AdminService through Dagger's Factory interface by calling the ServicesModule given
 * at construction, once per get call, with no caching.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.admin.AdminService;

import dagger.internal.Factory;

public final class ServicesModule_AdminServiceFactory implements Factory<AdminService> {
    public final ServicesModule module;

    public ServicesModule_AdminServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public AdminService get() {
        // The module's result is passed to WhereUtil.checkNotNull before it is returned.
        AdminService adminService = this.module.getAdminService();
        WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable @Provides method");
        return adminService;
    }
}
