package com.fenlazo.locator.bizlogic.contentfiltering.impl;

import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.data.manager.ControlsDataManager;
import com.fenlazo.locator.data.stores.ReactiveStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlsServiceImpl_Factory implements Factory<ControlsServiceImpl> {
    public final Provider<ControlsDataManager> controlsDataManagerProvider;
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;

    public ControlsServiceImpl_Factory(Provider<ControlsDataManager> controlsDataManagerProvider, Provider<FolderService> folderServiceProvider, Provider<ReactiveStore> reactiveStoreProvider) {
        this.controlsDataManagerProvider = controlsDataManagerProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
    }

    @Override
    public ControlsServiceImpl get() {
        return new ControlsServiceImpl(controlsDataManagerProvider.get(), folderServiceProvider.get(), reactiveStoreProvider.get());
    }
}
