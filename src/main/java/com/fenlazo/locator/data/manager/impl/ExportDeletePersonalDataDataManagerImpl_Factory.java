/*
 * Dagger factory for ExportDeletePersonalDataDataManagerImpl, keeping a provider for each of its
 * two constructor arguments. It can be built directly or through the static create method.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.ExportDeletePersonalDataDataManager;
import com.fenlazo.locator.data.network.rest.ExportDeletePersonalDataNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportDeletePersonalDataDataManagerImpl_Factory implements Factory<ExportDeletePersonalDataDataManagerImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<ExportDeletePersonalDataNetworking> exportDeletePersonalDataNetworkingProvider;

    public ExportDeletePersonalDataDataManagerImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<ExportDeletePersonalDataNetworking> exportDeletePersonalDataNetworkingProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.exportDeletePersonalDataNetworkingProvider = exportDeletePersonalDataNetworkingProvider;
    }

    @Override
    public ExportDeletePersonalDataDataManagerImpl get() {
        // Each call asks both providers afresh and returns a new manager, passing the service
        // first and the networking client second as the constructor expects.
        return new ExportDeletePersonalDataDataManagerImpl(currentGroupAndUserServiceProvider.get(), exportDeletePersonalDataNetworkingProvider.get());
    }

    /**
     * Same as calling the constructor, with no checks or caching added. A null provider is only
     * noticed when get() calls it and throws a NullPointerException.
     */
    public static ExportDeletePersonalDataDataManagerImpl_Factory create(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<ExportDeletePersonalDataNetworking> exportDeletePersonalDataNetworkingProvider) {
        return new ExportDeletePersonalDataDataManagerImpl_Factory(currentGroupAndUserServiceProvider, exportDeletePersonalDataNetworkingProvider);
    }
}
