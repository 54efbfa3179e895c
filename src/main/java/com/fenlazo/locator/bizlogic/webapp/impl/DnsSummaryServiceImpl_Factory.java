/*
 * Builds DnsSummaryServiceImpl for Dagger from nine providers, one for each constructor parameter,
 * from the Android Context through to the enrollment state manager.
 */
package com.fenlazo.locator.bizlogic.webapp.impl;

import android.content.Context;

import com.fenlazo.locator.bizlogic.LocalTamperStateService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.DnsSummaryDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsSummaryServiceImpl_Factory implements Factory<DnsSummaryServiceImpl> {
    /**
     * Each field keeps its provider unresolved. None of the nine is asked for a value until get()
     * runs, so building the factory creates no dependencies.
     */
    public final Provider<Context> contextProvider;
    public final Provider<DnsActivityDataProvider> dnsActivityDataProviderProvider;
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<DnsSummaryDataManager> dnsSummaryDataManagerProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<DnsCollectionOptionStore> dnsCollectionOptionStoreProvider;
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;
    public final Provider<LocalTamperStateService> localTamperStateServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

    /**
     * Takes the providers in the same order that get() passes their values to the service
     * constructor.
     */
    public DnsSummaryServiceImpl_Factory(Provider<Context> contextProvider, Provider<DnsActivityDataProvider> dnsActivityDataProviderProvider, Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<DnsSummaryDataManager> dnsSummaryDataManagerProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<DnsCollectionOptionStore> dnsCollectionOptionStoreProvider, Provider<SingleDeviceService> singleDeviceServiceProvider, Provider<LocalTamperStateService> localTamperStateServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider) {
        this.contextProvider = contextProvider;
        this.dnsActivityDataProviderProvider = dnsActivityDataProviderProvider;
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.dnsSummaryDataManagerProvider = dnsSummaryDataManagerProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.dnsCollectionOptionStoreProvider = dnsCollectionOptionStoreProvider;
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
        this.localTamperStateServiceProvider = localTamperStateServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
    }

    @Override
    public DnsSummaryServiceImpl get() {
        // Each call asks all nine providers again and builds a new service. The parameter types
        // all differ, so a misordered argument fails to compile instead of wiring, for example,
        // the overview data manager where the DNS summary one belongs. Every new service has its
        // own activity subject, so observers see only the fetches made through the instance they
        // subscribed to. Whether services share a data manager depends on each provider's binding;
        // the factory caches nothing.
        return new DnsSummaryServiceImpl(contextProvider.get(), dnsActivityDataProviderProvider.get(), currentGroupDataManagerProvider.get(), dnsSummaryDataManagerProvider.get(), overviewDataManagerProvider.get(), dnsCollectionOptionStoreProvider.get(), singleDeviceServiceProvider.get(), localTamperStateServiceProvider.get(), enrollmentStateManagerProvider.get());
    }
}
