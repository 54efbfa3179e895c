/*
 * Builds VerizonUserCreationService for Dagger from providers of the current group-and-user
 * service and the managed-users data manager.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.ManagedUsersDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerizonUserCreationService_Factory implements Factory<VerizonUserCreationService> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    /**
     * Holds the ManagedUsersDataManager provider and feeds the constructor's second argument.
     */
    public final Provider<ManagedUsersDataManager> dataManagerProvider;

    public VerizonUserCreationService_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<ManagedUsersDataManager> dataManagerProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VerizonUserCreationService get() {
        // Each call asks both providers again and returns a new service.
        return new VerizonUserCreationService(currentGroupAndUserServiceProvider.get(), dataManagerProvider.get());
    }

    /**
     * Each call returns a new factory, not a shared one; the factory only wraps the two providers
     * it is given.
     */
    public static VerizonUserCreationService_Factory create(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<ManagedUsersDataManager> dataManagerProvider) {
        return new VerizonUserCreationService_Factory(currentGroupAndUserServiceProvider, dataManagerProvider);
    }
}
