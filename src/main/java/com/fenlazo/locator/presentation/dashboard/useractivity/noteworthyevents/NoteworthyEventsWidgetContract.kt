/*
 * Declares the noteworthy events widget's view and presenter contract and its Dagger wiring. The
 * Injector component is ActivityScope, takes its dependencies from SdkProvisions, and hands out
 * the Presenter interface.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.noteworthyevents

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import dagger.Component

interface NoteworthyEventsWidgetContract {
    interface View : ConductorContract.View

    interface Presenter : ConductorContract.Presenter<View> {
        fun onMoreClicked()
        fun setNewUserId(userId: String)
    }

    @ActivityScope
    @Component(modules = arrayOf(NoteworthyEventsWidgetContract.Module::class), dependencies = arrayOf(SdkProvisions::class))
    interface Injector {
        fun presenter(): Presenter
    }

    @dagger.Module
    interface Module
}
