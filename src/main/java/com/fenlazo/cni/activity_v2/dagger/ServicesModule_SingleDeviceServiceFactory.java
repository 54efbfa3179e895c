/*
 * Supplies a SingleDeviceService through Dagger's Factory interface. Each get call delegates to
 * the ServicesModule given at construction, so whether instances repeat depends on that module.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;

import dagger.internal.Factory;

public final class ServicesModule_SingleDeviceServiceFactory implements Factory<SingleDeviceService> {
    public final ServicesModule module;

    public ServicesModule_SingleDeviceServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public SingleDeviceService get() {
        // The service returned by the module goes through WhereUtil.checkNotNull before being
        // handed back.
        SingleDeviceService singleDeviceService = this.module.getSingleDeviceService();
        WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable @Provides method");
        return singleDeviceService;
    }
}
