package com.fenlazo.locator.bizlogic.auth

/**
 * Handles the gateway's answer to this device's registration. None of its callers calls a member
 * yet.
 */
interface DeviceRegistrationResponseHandler
