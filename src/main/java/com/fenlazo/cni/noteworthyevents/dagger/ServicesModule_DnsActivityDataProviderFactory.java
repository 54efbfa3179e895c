/*
 * Supplies a DnsActivityDataProvider for injection by calling
 * ServicesModule.dnsActivityDataProvider on each get and passing the result through
 * WhereUtil.checkNotNull before returning it. DaggerNoteworthyEventsComponent wraps this factory
 * in a DoubleCheck provider.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;

import dagger.internal.Factory;

public final class ServicesModule_DnsActivityDataProviderFactory implements Factory<DnsActivityDataProvider> {
    public final ServicesModule module;

    public ServicesModule_DnsActivityDataProviderFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public DnsActivityDataProvider get() {
        DnsActivityDataProvider provider = module.dnsActivityDataProvider();
        WhereUtil.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
