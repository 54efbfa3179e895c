/*
 * Provides SingleDeviceService, whatever the shorter factory name says, by delegating to
 * ServicesModule.singleDeviceService on every get().
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;

import dagger.internal.Factory;

public final class ServicesModule_DeviceServiceFactory implements Factory<SingleDeviceService> {
    public final ServicesModule module;

    public ServicesModule_DeviceServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public SingleDeviceService get() {
        // Nothing is memoized, so repeated get() calls return whatever the module hands back each
        // time, after the WhereUtil.checkNotNull step.
        SingleDeviceService service = this.module.singleDeviceService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
