/*
 * Builds AnalyticsPropertiesServiceImpl for Dagger from four providers, one for each constructor
 * dependency, held in fields that are set once in the constructor.
 */
package com.fenlazo.locator.analytics;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsPropertiesServiceImpl_Factory implements Factory<AnalyticsPropertiesServiceImpl> {
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get().
     */
    public AnalyticsPropertiesServiceImpl_Factory(Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<SingleDeviceService> singleDeviceServiceProvider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public AnalyticsPropertiesServiceImpl get() {
        // Each get() asks every provider once and returns a new service. The arguments follow the
        // constructor's order: enrollment state manager, current group and user service, single
        // device service, then overview data manager. Because the four types differ, a swapped
        // pair would not compile.
        return new AnalyticsPropertiesServiceImpl(enrollmentStateManagerProvider.get(), currentGroupAndUserServiceProvider.get(), singleDeviceServiceProvider.get(), overviewDataManagerProvider.get());
    }
}
