/*
 * Builds MultiDeviceServiceImpl on each get by pulling the data manager and the folder service
 * from their Providers and passing them to the constructor in that order. The providers are kept
 * as given, and no instance is kept between calls.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl;

import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.data.manager.MultiDeviceDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultiDeviceServiceImpl_Factory implements Factory<MultiDeviceServiceImpl> {
    public final Provider<MultiDeviceDataManager> multiDeviceDataManagerProvider;
    public final Provider<FolderService> folderServiceProvider;

    public MultiDeviceServiceImpl_Factory(Provider<MultiDeviceDataManager> multiDeviceDataManagerProvider, Provider<FolderService> folderServiceProvider) {
        this.multiDeviceDataManagerProvider = multiDeviceDataManagerProvider;
        this.folderServiceProvider = folderServiceProvider;
    }

    @Override
    public MultiDeviceServiceImpl get() {
        return new MultiDeviceServiceImpl(multiDeviceDataManagerProvider.get(), folderServiceProvider.get());
    }
}
