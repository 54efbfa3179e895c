package com.fenlazo.locator.bizlogic.localtamper

import com.fenlazo.locator.bizlogic.LocalTamperStateService
import javax.inject.Inject

/**
 * Implements LocalTamperStateService over what Dagger hands it; no caller calls a member yet.
 */
class NoOpLocalTamperStateService @Inject constructor() : LocalTamperStateService
