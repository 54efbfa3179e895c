package com.fenlazo.locator.presentation.e911.moreinfo

import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The E911 more-info screen shows fixed texts only.
 */
class E911MoreInfoPresenter : BasePresenter<ConductorContract.View>()
