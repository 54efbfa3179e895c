package com.fenlazo.locator.analytics

import com.fenlazo.locator.bizlogic.analytics.ProvisioningEventService
import javax.inject.Inject

/**
 * For a flavour that reports no provisioning events.
 */
class NoOpProvisioningEventService @Inject constructor() : ProvisioningEventService
