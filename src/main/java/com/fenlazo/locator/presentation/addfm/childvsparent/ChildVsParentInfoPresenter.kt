/*
 * Adds nothing to its base presenter; the empty injectable constructor lets the screen's component
 * create it.
 */
package com.fenlazo.locator.presentation.addfm.childvsparent

import com.fenlazo.ring.commons.base.BasePresenter
import javax.inject.Inject

class ChildVsParentInfoPresenter @Inject constructor() : BasePresenter<ChildVsParentInfoContract.View>(),
        ChildVsParentInfoContract.Presenter
