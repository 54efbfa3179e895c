package com.fenlazo.locator.bizlogic.usageactivity.impl

import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService
import javax.inject.Inject

/**
 * Implements UsageActivityFeatureService over what Dagger hands it; no caller calls a member yet.
 */
class UsageActivityFeatureServiceImpl @Inject constructor() : UsageActivityFeatureService
