package com.fenlazo.locator.bizlogic.licenceexpiration

import com.fenlazo.locator.presentation.notification.LicenceExpirationPopupNotification
import javax.inject.Inject

/**
 * Implements LicenseExpirationSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class LicenseExpirationSubscriberServiceImpl @Inject constructor(val licenceExpirationPopupNotification: LicenceExpirationPopupNotification) : LicenseExpirationSubscriberService
