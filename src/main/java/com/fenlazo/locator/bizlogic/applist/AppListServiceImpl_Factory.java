/*
 * Builds an AppListServiceImpl from four providers. They are stored when the factory is
 * constructed and resolved only when get() runs.
 */
package com.fenlazo.locator.bizlogic.applist;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.AppListDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppListServiceImpl_Factory implements Factory<AppListServiceImpl> {
    public final Provider<AdminService> adminServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<AppListDataManager> appListDataManagerProvider;

    /**
     * The parameter order here is the order in which get() passes the values on: admin service,
     * current group and user service, me service, then app list data manager.
     */
    public AppListServiceImpl_Factory(Provider<AdminService> adminServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<AppListDataManager> appListDataManagerProvider) {
        this.adminServiceProvider = adminServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.appListDataManagerProvider = appListDataManagerProvider;
    }

    @Override
    public AppListServiceImpl get() {
        // All four providers are asked on every call, so each service built here holds whatever
        // each provider returns at that moment.
        return new AppListServiceImpl(adminServiceProvider.get(), currentGroupAndUserServiceProvider.get(), meServiceProvider.get(), appListDataManagerProvider.get());
    }
}
