/*
 * Hands out a CurrentGroupAndUserService through Dagger's Factory interface by delegating to the
 * one ServicesModule given to the constructor; the factory adds nothing but that delegation and
 * the null check.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

public final class ServicesModule_CurrentGroupAndUserServiceFactory implements Factory<CurrentGroupAndUserService> {
    /**
     * The only state the factory keeps; the constructor does not check it, so a null module fails
     * only when get() calls through it.
     */
    public final ServicesModule servicesModule;

    public ServicesModule_CurrentGroupAndUserServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public CurrentGroupAndUserService get() {
        // This uses servicesModule.currentGroupAndUserService(). Each get() calls it again, and the result is
        // null-checked before it is returned.
        CurrentGroupAndUserService service = servicesModule.currentGroupAndUserService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
