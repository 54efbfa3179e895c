/*
 * Declares an empty view and presenter contract for the first-run screen, tying the presenter's
 * type parameter to this View.
 */
package com.fenlazo.signin.presentation.signup.addfmfirstrun

import com.fenlazo.ring.commons.base.ConductorContract

interface AddFMFirstRunContract {

    interface View : ConductorContract.View {
        // no operations
    }

    interface Presenter : ConductorContract.Presenter<View> {
        // no operations
    }

}
