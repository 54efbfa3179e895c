/*
 * Builds PauseInternetServiceImpl for Dagger from three providers, read in the constructor's
 * order: group data manager, controls service, folder service. Each get() asks every provider
 * again, so whether services are shared depends on how those providers are bound.
 */
package com.fenlazo.locator.bizlogic.controls.impl;

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PauseInternetServiceImpl_Factory implements Factory<PauseInternetServiceImpl> {
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<ControlsService> controlsServiceProvider;
    public final Provider<FolderService> folderServiceProvider;

    public PauseInternetServiceImpl_Factory(Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<ControlsService> controlsServiceProvider, Provider<FolderService> folderServiceProvider) {
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.controlsServiceProvider = controlsServiceProvider;
        this.folderServiceProvider = folderServiceProvider;
    }

    @Override
    public PauseInternetServiceImpl get() {
        // A new service is constructed per call, because this factory caches nothing.
        return new PauseInternetServiceImpl(currentGroupDataManagerProvider.get(), controlsServiceProvider.get(), folderServiceProvider.get());
    }
}
