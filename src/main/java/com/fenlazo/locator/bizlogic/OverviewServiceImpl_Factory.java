/*
 * Supplies OverviewServiceImpl to the dependency graph. It keeps a provider for each of the four
 * constructor dependencies and builds a new service from what they return on every get(). The
 * service then loads and syncs the overview through the data manager and the role-data sync
 * service.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.bizlogic.role.SyncRoleDataService;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OverviewServiceImpl_Factory implements Factory<OverviewServiceImpl> {
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<SyncRoleDataService> syncRoleDataServiceProvider;
    public final Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;

    public OverviewServiceImpl_Factory(Provider<OverviewDataManager> overviewDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<SyncRoleDataService> syncRoleDataServiceProvider, Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider) {
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.syncRoleDataServiceProvider = syncRoleDataServiceProvider;
        this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
    }

    @Override
    public OverviewServiceImpl get() {
        // Arguments must stay in the constructor's order: overview data manager, current group and
        // user service, role-data sync service, analytics tracker.
        return new OverviewServiceImpl(overviewDataManagerProvider.get(), currentGroupAndUserServiceProvider.get(), syncRoleDataServiceProvider.get(), analyticsEventsTrackerProvider.get());
    }
}
