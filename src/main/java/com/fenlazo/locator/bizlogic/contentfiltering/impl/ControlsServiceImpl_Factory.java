/*
 * Builds ControlsServiceImpl for the dependency graph. Each get takes one value from each of the
 * three Providers, in the order the constructor declares them, and creates a new service. The
 * onboarding filters are held inside each service instance, so services from separate get calls do
 * not see each other's saved filters.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl;

import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.data.manager.ControlsDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlsServiceImpl_Factory implements Factory<ControlsServiceImpl> {
    public final Provider<ControlsDataManager> controlsDataManagerProvider;
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<MultiDeviceService> multiDeviceServiceProvider;

    public ControlsServiceImpl_Factory(Provider<ControlsDataManager> controlsDataManagerProvider, Provider<FolderService> folderServiceProvider, Provider<MultiDeviceService> multiDeviceServiceProvider) {
        this.controlsDataManagerProvider = controlsDataManagerProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.multiDeviceServiceProvider = multiDeviceServiceProvider;
    }

    @Override
    public ControlsServiceImpl get() {
        return new ControlsServiceImpl(controlsDataManagerProvider.get(), folderServiceProvider.get(), multiDeviceServiceProvider.get());
    }
}
