package com.fenlazo.locator.presentation.feedback

import com.fenlazo.ring.commons.base.ConductorContract

interface FeedbackContract {

    interface View : ConductorContract.View {
        /**
         * The screen will be close automatically on resume.
         */
        fun setDismissOnResume(dismissOnResume: Boolean)

        /**
         * The presenter calls this when the feedback request fails, so the screen does not stay
         * open.
         */
        override fun closeScreen()
    }

    interface Presenter: ConductorContract.Presenter<View>
}
