/*
 * Keeps the activation flags networking and the device registration response handler that Dagger
 * injects, as final public fields; the class does nothing beyond storing them.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.auth.DeviceRegistrationResponseHandler;
import com.fenlazo.locator.data.manager.ActivationFlagsDataManager;
import com.fenlazo.locator.data.network.rest.ActivationFlagsNetworking;

import javax.inject.Inject;

/**
 * Implements ActivationFlagsDataManager over what Dagger hands it.
 */
public class ActivationFlagsDataManagerImpl implements ActivationFlagsDataManager {
    public final ActivationFlagsNetworking activationFlagsNetworking;
    public final DeviceRegistrationResponseHandler deviceRegistrationResponseHandler;

    /**
     * Both fields are set once here and are never reassigned, because they are final.
     */
    @Inject
    public ActivationFlagsDataManagerImpl(ActivationFlagsNetworking activationFlagsNetworking, DeviceRegistrationResponseHandler deviceRegistrationResponseHandler) {
        this.activationFlagsNetworking = activationFlagsNetworking;
        this.deviceRegistrationResponseHandler = deviceRegistrationResponseHandler;
    }
}
