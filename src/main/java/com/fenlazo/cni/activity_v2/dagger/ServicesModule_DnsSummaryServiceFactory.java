/*
 * Supplies a DnsSummaryService through Dagger's Factory interface by calling the held
 * ServicesModule on each get, so nothing is cached between calls.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;

import dagger.internal.Factory;

public final class ServicesModule_DnsSummaryServiceFactory implements Factory<DnsSummaryService> {
    public final ServicesModule module;

    public ServicesModule_DnsSummaryServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public DnsSummaryService get() {
        // The module's result goes through WhereUtil.checkNotNull before being returned to the
        // caller.
        DnsSummaryService dnsSummaryService = this.module.getDnsSummaryService();
        WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable @Provides method");
        return dnsSummaryService;
    }
}
