/*
 * Supplies a DnsActivityService through Dagger's Factory interface, forwarding every get call to
 * the ServicesModule passed in at construction without keeping the result.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;

import dagger.internal.Factory;

public final class ServicesModule_DnsActivityServiceFactory implements Factory<DnsActivityService> {
    public final ServicesModule module;

    public ServicesModule_DnsActivityServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public DnsActivityService get() {
        // The module's result is passed to WhereUtil.checkNotNull before this method returns it.
        DnsActivityService dnsActivityService = this.module.getDnsActivityService();
        WhereUtil.checkNotNull(dnsActivityService, "Cannot return null from a non-@Nullable @Provides method");
        return dnsActivityService;
    }
}
