/*
 * A Dagger factory that builds WebAppUpdatedConsentsServiceImpl from seven providers, one per
 * constructor argument. Each get() calls each provider once and constructs a new service. The
 * factory itself keeps no built instance.
 */
package com.fenlazo.locator.bizlogic.webapp.impl;

import android.content.Context;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.presentation.notification.NotificationChannels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppUpdatedConsentsServiceImpl_Factory implements Factory<WebAppUpdatedConsentsServiceImpl> {
    public final Provider<Context> contextProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;
    public final Provider<MeDataManager> meDataManagerProvider;
    public final Provider<TosService> tosServiceProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<DnsSummaryService> dnsSummaryServiceProvider;

    /**
     * The providers are only stored here. None is called until get(), so making the factory
     * resolves no dependency.
     */
    public WebAppUpdatedConsentsServiceImpl_Factory(Provider<Context> contextProvider, Provider<NotificationChannels> notificationChannelsProvider, Provider<MeDataManager> meDataManagerProvider, Provider<TosService> tosServiceProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<DnsSummaryService> dnsSummaryServiceProvider) {
        this.contextProvider = contextProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
        this.meDataManagerProvider = meDataManagerProvider;
        this.tosServiceProvider = tosServiceProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.dnsSummaryServiceProvider = dnsSummaryServiceProvider;
    }

    @Override
    public WebAppUpdatedConsentsServiceImpl get() {
        // The arguments follow the constructor's parameter order: context, notification channels,
        // user data manager, ToS service, overview data manager, current group and user service,
        // and DNS summary service. The providers are called left to right in that order, and each
        // call builds a new service.
        return new WebAppUpdatedConsentsServiceImpl(contextProvider.get(), notificationChannelsProvider.get(), meDataManagerProvider.get(), tosServiceProvider.get(), overviewDataManagerProvider.get(), currentGroupAndUserServiceProvider.get(), dnsSummaryServiceProvider.get());
    }
}
