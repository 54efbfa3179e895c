/*
 * Dagger factory for ScheduleCheckServiceImpl. Its get() takes a schedule-check data manager and
 * the current-group service from their providers and constructs a new service. Which data-manager
 * class arrives depends on what the app graph binds to the ScheduleCheckDataManager interface, not
 * on this class.
 */
package com.fenlazo.locator.bizlogic.schedulecheck;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleCheckServiceImpl_Factory implements Factory<ScheduleCheckServiceImpl> {
    public final Provider<ScheduleCheckDataManager> scheduleCheckDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public ScheduleCheckServiceImpl_Factory(Provider<ScheduleCheckDataManager> scheduleCheckDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.scheduleCheckDataManagerProvider = scheduleCheckDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public ScheduleCheckServiceImpl get() {
        return new ScheduleCheckServiceImpl(scheduleCheckDataManagerProvider.get(), currentGroupAndUserServiceProvider.get());
    }
}
