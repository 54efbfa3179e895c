/*
 * Builds an AdminServiceImpl from three providers: the current group and user service, the admin
 * info data manager and the me data manager. The constructor only stores them, and nothing is
 * resolved until get() runs.
 */
package com.fenlazo.locator.bizlogic.admin.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdminServiceImpl_Factory implements Factory<AdminServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<AdminInfoDataManager> adminInfoDataManagerProvider;
    public final Provider<MeDataManager> meDataManagerProvider;

    public AdminServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<AdminInfoDataManager> adminInfoDataManagerProvider, Provider<MeDataManager> meDataManagerProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.adminInfoDataManagerProvider = adminInfoDataManagerProvider;
        this.meDataManagerProvider = meDataManagerProvider;
    }

    @Override
    public AdminServiceImpl get() {
        // The arguments follow the AdminServiceImpl constructor's order. The three types differ,
        // so a mismatch would not compile. Each call asks all three providers and yields a new
        // service.
        return new AdminServiceImpl(currentGroupAndUserServiceProvider.get(), adminInfoDataManagerProvider.get(), meDataManagerProvider.get());
    }
}
