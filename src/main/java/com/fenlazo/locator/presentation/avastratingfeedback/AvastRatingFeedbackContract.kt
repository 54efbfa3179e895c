/*
 * Declares the screen's contract. The presenter pushes questions, the send-button state, success
 * or error feedback and closing to the view. The view reports chip clicks, free-text edits and
 * send clicks back to the presenter.
 */
package com.fenlazo.locator.presentation.avastratingfeedback

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.feedback.FeedbackQuestion

interface AvastRatingFeedbackContract {

    interface View : ConductorContract.View {
        fun showQuestions(questions: List<FeedbackQuestion>)
        fun setSendEnabled(enabled: Boolean)
        fun dismissSuccessDialog()
        override fun closeScreen()
        fun showSuccessMessage()
        fun showGenericError()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onChipClicked(question: FeedbackQuestion?)
        fun onSendClicked()
        fun onOtherAnswerChanged(otherAnswer: String?)
    }

    /**
     * Supplies the presenter and member injection that AvastRatingFeedbackView uses when it is
     * constructed.
     */
    @ActivityScope
    interface Injector {
        fun getPresenter(): AvastRatingFeedbackPresenter
        fun injectMembers(view: AvastRatingFeedbackView)
    }
}
