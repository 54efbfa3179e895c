/*
 * The feedback form: a message field, an e-mail field and a send button. The presenter may fill in
 * the e-mail. A successful send shows a toast and closes the screen. A failed send shows a generic
 * error toast and keeps the form open, so the user can send again.
 */
package com.fenlazo.locator.presentation.settings.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.base.BaseToolbarController

/**
 * The feedback form: a message and the e-mail to answer to.
 */
class AvastFeedbackView : BaseToolbarController<AvastFeedbackContract.View, AvastFeedbackContract.Presenter>(),
        AvastFeedbackContract.View {

    private val injector: AvastFeedbackContract.Injector = DaggerAvastFeedbackContract_Injector.builder()
            .setProvisions(SdkProvisions.get())
            .build()

    override fun getTitle(): String? = getString(R.string.settings_feedback)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_avast_feedback, container, false)
        // Both fields are read inside the click handler, so the text they hold at the moment of
        // the tap is what gets sent.
        view.findViewById<View>(R.id.avast_feedback_send).setOnClickListener {
            presenter.onSendClicked(view.findViewById<EditText>(R.id.avast_feedback_message).text.toString(),
                    view.findViewById<EditText>(R.id.avast_feedback_email).text.toString())
        }
        return view
    }

    override fun createPresenterInstance(): AvastFeedbackContract.Presenter = injector.createPresenter()

    override fun showEmail(email: String) {
        view?.findViewById<EditText>(R.id.avast_feedback_email)?.setText(email)
    }

    override fun showSent() {
        showToast(getString(R.string.avast_feedback_sent))
        closeScreen()
    }

    override fun showSendFailed() {
        showToast(getString(R.string.generic_exception_message))
    }
}
