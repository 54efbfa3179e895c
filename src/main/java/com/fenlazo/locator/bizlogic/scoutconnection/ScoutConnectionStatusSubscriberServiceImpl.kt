package com.fenlazo.locator.bizlogic.scoutconnection

import com.fenlazo.locator.presentation.notification.ScoutConnectionStatusPopupNotification
import javax.inject.Inject

/**
 * Implements ScoutConnectionStatusSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class ScoutConnectionStatusSubscriberServiceImpl @Inject constructor(val scoutConnectionStatusPopupNotification: ScoutConnectionStatusPopupNotification) : ScoutConnectionStatusSubscriberService
