package com.fenlazo.locator.presentation.avastratingfeedback

import android.content.Context
import androidx.appcompat.widget.AppCompatCheckBox
import com.fenlazo.ring.commons.entities.feedback.FeedbackQuestion

/**
 * One answer chip of the rating feedback form: shows its question's text and hands the question
 * back when tapped; its checked state follows the taps.
 */
class FeedbackQuestionChipView(context: Context) : AppCompatCheckBox(context) {

    private var question: FeedbackQuestion? = null

    fun setFeedbackQuestion(question: FeedbackQuestion) {
        this.question = question
        text = question.text
        isChecked = question.checked
    }

    fun setOnChipClickListener(listener: (FeedbackQuestion?) -> Unit) {
        setOnClickListener { listener(question) }
    }
}
