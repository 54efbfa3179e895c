package com.fenlazo.locator.presentation.settings.about.permissions

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract of the screen that explains the permissions the child's app asks for.
 */
interface PermissionsContract {
    interface View : ConductorContract.View

    interface Presenter : ConductorContract.Presenter<View>

    interface Injector {
        fun injectMembers(view: PermissionsView)
        fun createPresenter(): PermissionsPresenter
    }
}
