/*
 * Supplies ActivationFlagsDataManagerImpl to Dagger and keeps one provider per constructor
 * argument; each provider is asked for its value when an instance is requested, not when the
 * factory is made.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.auth.DeviceRegistrationResponseHandler;
import com.fenlazo.locator.data.manager.ActivationFlagsDataManager;
import com.fenlazo.locator.data.network.rest.ActivationFlagsNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() is called each time the graph needs this manager.
 */
public final class ActivationFlagsDataManagerImpl_Factory implements Factory<ActivationFlagsDataManagerImpl> {
    public final Provider<ActivationFlagsNetworking> activationFlagsNetworkingProvider;
    public final Provider<DeviceRegistrationResponseHandler> deviceRegistrationResponseHandlerProvider;

    public ActivationFlagsDataManagerImpl_Factory(Provider<ActivationFlagsNetworking> activationFlagsNetworkingProvider, Provider<DeviceRegistrationResponseHandler> deviceRegistrationResponseHandlerProvider) {
        this.activationFlagsNetworkingProvider = activationFlagsNetworkingProvider;
        this.deviceRegistrationResponseHandlerProvider = deviceRegistrationResponseHandlerProvider;
    }

    @Override
    public ActivationFlagsDataManagerImpl get() {
        // Reads the providers in the constructor's order, networking first and then the handler,
        // and returns a new manager on every call.
        return new ActivationFlagsDataManagerImpl(activationFlagsNetworkingProvider.get(), deviceRegistrationResponseHandlerProvider.get());
    }
}
