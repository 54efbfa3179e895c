/*
 * Builds DnsActivityServiceImpl for Dagger. The provider of the DNS activity data source is
 * stored, and each get() reads it and wraps the returned instance in a new service.
 */
package com.fenlazo.locator.bizlogic.dnsactivity.impl;

import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DnsActivityServiceImpl_Factory implements Factory<DnsActivityServiceImpl> {
    public final Provider<DnsActivityDataProvider> dnsActivityDataProviderProvider;

    public DnsActivityServiceImpl_Factory(Provider<DnsActivityDataProvider> dnsActivityDataProviderProvider) {
        this.dnsActivityDataProviderProvider = dnsActivityDataProviderProvider;
    }

    @Override
    public DnsActivityServiceImpl get() {
        return new DnsActivityServiceImpl(dnsActivityDataProviderProvider.get());
    }
}
