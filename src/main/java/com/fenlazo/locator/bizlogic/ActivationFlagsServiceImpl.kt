package com.fenlazo.locator.bizlogic

import com.fenlazo.ActivationFlagsService
import com.fenlazo.locator.bizlogic.auth.AuthenticationService
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.manager.ActivationFlagsDataManager
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import dagger.Lazy
import javax.inject.Inject

/**
 * The device's activation flags for the screens; no caller asks it anything yet, so it only
 * holds what the app graph gives it. The authentication service comes lazily: through the sign-in
 * handler it leads back, over the event subscriber and processor, to this service.
 */
class ActivationFlagsServiceImpl @Inject constructor(
        private val enrollmentStateManager: EnrollmentStateManager,
        private val meService: MeService,
        private val authenticationService: Lazy<AuthenticationService>,
        private val activationFlagsDataManager: ActivationFlagsDataManager,
        private val unifiedDeviceService: UnifiedDeviceService,
        private val currentGroupAndUserService: CurrentGroupAndUserService
) : ActivationFlagsService
