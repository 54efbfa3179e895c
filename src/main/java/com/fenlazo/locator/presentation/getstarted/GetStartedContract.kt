package com.fenlazo.locator.presentation.getstarted

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import dagger.Component

/**
 * Get Started Contract
 */
interface GetStartedContract {

    /**
     * The show methods apply A/B landing variants. The presenter calls them only when the
     * experimental landing flag is off.
     */
    interface View : ConductorContract.View {
        /**
         * navigate to sign in
         */
        fun navigateToSignIn()

        /**
         * Show copy
         */
        fun showCopy(blockCopy: String, locateCopy: String, controlCopy: String)

        /**
         * Show icon background
         */
        fun showIconBackground()

        /**
         * Show photo background
         */
        fun showPhotoBackground()

        /**
         * Single value prop style CTA
         */
        fun showSingleValueProp()
    }

    interface Presenter : ConductorContract.Presenter<View> {

        /**
         * handle get started clicked
         */
        fun getStartedClicked()
    }

    /**
     * Activity-scoped component. The presenter's dependencies come from SdkProvisions.
     */
    @ActivityScope
    @Component(dependencies = [SdkProvisions::class])
    interface Injector {
        fun getPresenter(): GetStartedPresenter
    }
}
