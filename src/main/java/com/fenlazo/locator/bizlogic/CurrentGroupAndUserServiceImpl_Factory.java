/*
 * Supplies CurrentGroupAndUserServiceImpl to the dependency graph. It keeps one provider for each
 * of the three data managers, and on every get() it asks each provider for an instance and passes
 * them to the constructor.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentGroupAndUserServiceImpl_Factory implements Factory<CurrentGroupAndUserServiceImpl> {
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<CurrentUserDataManager> currentUserDataManagerProvider;
    public final Provider<UserDataManager> userDataManagerProvider;

    public CurrentGroupAndUserServiceImpl_Factory(Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<CurrentUserDataManager> currentUserDataManagerProvider, Provider<UserDataManager> userDataManagerProvider) {
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.currentUserDataManagerProvider = currentUserDataManagerProvider;
        this.userDataManagerProvider = userDataManagerProvider;
    }

    @Override
    public CurrentGroupAndUserServiceImpl get() {
        // Arguments follow the constructor's order: group data manager, current-user data manager,
        // then user data manager. A new service is made on each call.
        return new CurrentGroupAndUserServiceImpl(currentGroupDataManagerProvider.get(), currentUserDataManagerProvider.get(), userDataManagerProvider.get());
    }
}
