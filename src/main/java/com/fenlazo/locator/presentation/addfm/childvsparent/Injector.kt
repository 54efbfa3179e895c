package com.fenlazo.locator.presentation.addfm.childvsparent

import dagger.Component

/**
 * View DI component of the child-or-parent explanation screen.
 */
@Component
interface Injector {
    fun createPresenter(): ChildVsParentInfoPresenter
}
