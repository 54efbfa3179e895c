/*
 * Supplies ControlsDataManagerImpl to Dagger from two providers, one for the controls networking
 * implementation and one for the data store.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ControlsDataManager;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlsDataManagerImpl_Factory implements Factory<ControlsDataManagerImpl> {
    /**
     * Dagger must have a binding for ControlsNetworkingImpl itself, because that is the type this
     * provider yields.
     */
    public final Provider<ControlsNetworkingImpl> controlsNetworkingImplProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public ControlsDataManagerImpl_Factory(Provider<ControlsNetworkingImpl> controlsNetworkingImplProvider, Provider<IDataStore> dataStoreProvider) {
        this.controlsNetworkingImplProvider = controlsNetworkingImplProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ControlsDataManagerImpl get() {
        // Reads both providers on each call and returns a new manager.
        return new ControlsDataManagerImpl(controlsNetworkingImplProvider.get(), dataStoreProvider.get());
    }
}
