/*
 * Builds UserNotificationsServiceImpl for Dagger from providers of the notifications data manager
 * and the current group-and-user service.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.UserNotificationsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNotificationsServiceImpl_Factory implements Factory<UserNotificationsServiceImpl> {
    /**
     * Stored unresolved; nothing is fetched from it until get() runs.
     */
    public final Provider<UserNotificationsDataManager> userNotificationsDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public UserNotificationsServiceImpl_Factory(Provider<UserNotificationsDataManager> userNotificationsDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.userNotificationsDataManagerProvider = userNotificationsDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public UserNotificationsServiceImpl get() {
        // Each call asks both providers again and returns a new service; the two provider types
        // differ, so swapping the arguments would not compile.
        return new UserNotificationsServiceImpl(userNotificationsDataManagerProvider.get(), currentGroupAndUserServiceProvider.get());
    }
}
