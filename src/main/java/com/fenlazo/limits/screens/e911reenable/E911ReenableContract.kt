/*
 * Declares the view and presenter roles for the E911 re-enable screen and the Dagger wiring that
 * builds the presenter. The Module puts the user id and banner page into the graph and binds
 * E911ReenablePresenter as the Presenter, so the Subcomponent's createPresenter returns an
 * injected E911ReenablePresenter.
 */
package com.fenlazo.limits.screens.e911reenable

import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore.E911BannerPage
import com.fenlazo.ring.commons.base.ConductorContract
import dagger.Provides

/**
 * E911 re-enable screen contract
 */
interface E911ReenableContract {

    interface View : ConductorContract.View {
        fun showSuccess()
        fun showError()
        fun openMoreInfo()
        fun bindContent()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onReenableClicked()
        fun resetE911Indicator2()
        fun onMoreInfoClicked()
    }

    @ScreenScope
    @dagger.Subcomponent(modules = [Module::class])

    interface Subcomponent {
        fun createPresenter(): E911ReenableContract.Presenter
    }
    

    @dagger.Module
    class Module(private val userId: String, private val parentPage: E911BannerPage) {

        @Provides
        fun userId() = userId

        @Provides
        fun parentPage() = parentPage

        @Provides
        fun toPresenter(presenter: E911ReenablePresenter): E911ReenableContract.Presenter {
            return presenter
        }
    }

}
