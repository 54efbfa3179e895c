package com.fenlazo.locator.presentation.addfm.childvsparent

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The screen explaining what a child line and a parent line can do; it has nothing to ask.
 */
interface ChildVsParentInfoContract {
    interface View : ConductorContract.View

    interface Presenter : ConductorContract.Presenter<View>
}
