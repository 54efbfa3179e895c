/*
 * Builds a BatteryServiceImpl from eight providers: an Android Context, the current group and user
 * service, the event subscriber and publisher, the overview data manager, and the me, folder and
 * admin services. The constructor stores them in final fields, and get() resolves every one of
 * them to build a new service.
 */
package com.fenlazo.locator.bizlogic.battery.impl;

import android.content.Context;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatteryServiceImpl_Factory implements Factory<BatteryServiceImpl> {
    /**
     * The Context comes first because it is the service constructor's first parameter. Which
     * Context is supplied depends on the graph's binding.
     */
    public final Provider<Context> contextProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<EventSubscriber> eventSubscriberProvider;
    /**
     * The subscriber and publisher have different types, so a swapped pair here would not compile.
     */
    public final Provider<EventPublisher> eventPublisherProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<AdminService> adminServiceProvider;

    /**
     * The parameters follow the service constructor's order. Adding a dependency to the service
     * means adding a provider here in the same place and passing it on in get().
     */
    public BatteryServiceImpl_Factory(Provider<Context> contextProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EventSubscriber> eventSubscriberProvider, Provider<EventPublisher> eventPublisherProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<MeService> meServiceProvider, Provider<FolderService> folderServiceProvider, Provider<AdminService> adminServiceProvider) {
        this.contextProvider = contextProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.eventSubscriberProvider = eventSubscriberProvider;
        this.eventPublisherProvider = eventPublisherProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.meServiceProvider = meServiceProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.adminServiceProvider = adminServiceProvider;
    }

    @Override
    public BatteryServiceImpl get() {
        // All eight providers are asked on each call, and a new service is returned, so this
        // factory caches nothing.
        return new BatteryServiceImpl(contextProvider.get(), currentGroupAndUserServiceProvider.get(), eventSubscriberProvider.get(), eventPublisherProvider.get(), overviewDataManagerProvider.get(), meServiceProvider.get(), folderServiceProvider.get(), adminServiceProvider.get());
    }
}
