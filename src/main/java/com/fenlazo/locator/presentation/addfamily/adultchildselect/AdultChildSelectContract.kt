/*
 * Defines the presenter and view pair for the adult-or-child choice screen; the only thing the
 * view must support is switching its subtitle.
 */
package com.fenlazo.locator.presentation.addfamily.adultchildselect

import com.fenlazo.ring.commons.base.ConductorContract

interface AdultChildSelectContract {
    interface Presenter : ConductorContract.Presenter<View>
    interface View : ConductorContract.View {
        fun updateSubtitle(showFirstMemberSubtitle: Boolean)
    }
}
