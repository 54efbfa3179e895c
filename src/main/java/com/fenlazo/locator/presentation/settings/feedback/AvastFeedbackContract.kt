package com.fenlazo.locator.presentation.settings.feedback

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The feedback form that goes to the Avast feedback back end.
 */
interface AvastFeedbackContract {
    interface View : ConductorContract.View {
        fun showEmail(email: String)
        fun showSent()
        fun showSendFailed()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onSendClicked(message: String, email: String)
    }

    interface Injector {
        fun createPresenter(): AvastFeedbackPresenter
    }
}
