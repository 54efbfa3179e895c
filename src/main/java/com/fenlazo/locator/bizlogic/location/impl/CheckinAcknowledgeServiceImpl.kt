package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.CheckinAcknowledgeService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import javax.inject.Inject

/**
 * Implements CheckinAcknowledgeService over what Dagger hands it; no caller calls a member yet.
 */
class CheckinAcknowledgeServiceImpl @Inject constructor(
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val meService: MeService,
        val eventPublisher: EventPublisher) : CheckinAcknowledgeService
