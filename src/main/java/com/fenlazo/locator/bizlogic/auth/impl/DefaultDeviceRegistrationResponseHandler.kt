package com.fenlazo.locator.bizlogic.auth.impl

import com.fenlazo.locator.bizlogic.auth.DeviceRegistrationResponseHandler
import javax.inject.Inject

/**
 * The handler of an app that needs nothing done with the registration answer.
 */
class DefaultDeviceRegistrationResponseHandler @Inject constructor() : DeviceRegistrationResponseHandler
