/*
 * Drives the rating-feedback form. onStart loads the question list and shows only its checkbox
 * questions. Chip clicks and free-text edits then change the checked and answer fields of those
 * same question objects, and each change recomputes whether send is enabled. On send, the checked
 * checkbox ids and the free-text answer go to analytics and feedback conditions switch to
 * remind-later. A success message is then shown and closed with the screen after a two-second UI
 * timer. All handlers share the question list, so onStart must run before any of them.
 */
package com.fenlazo.locator.presentation.avastratingfeedback

import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.feedback.FeedbackConditions
import com.fenlazo.ring.commons.entities.feedback.FeedbackPrefUtil
import com.fenlazo.ring.commons.entities.feedback.FeedbackQuestion
import com.fenlazo.ring.commons.entities.feedback.QuestionType
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class AvastRatingFeedbackPresenter : BasePresenter<AvastRatingFeedbackContract.View>, AvastRatingFeedbackContract.Presenter {

    private val feedbackService: FeedbackService
    /**
     * Assigned in onStart. The click and text handlers throw if they run before it.
     */
    private lateinit var questions: List<FeedbackQuestion>

    private val burgerSpecificAnalytics: BurgerSpecificAnalytics

    @Inject
    constructor(
        feedbackService: FeedbackService,
        burgerSpecificAnalytics: BurgerSpecificAnalytics
    ) {
        this.feedbackService = feedbackService
        this.burgerSpecificAnalytics = burgerSpecificAnalytics
    }

    override fun onStart() {
        super.onStart()
        questions = feedbackService.getFeedbackQuestions()
        view.showQuestions(questions.filter { it.questionType == QuestionType.CHECKBOX })
    }

    /**
     * Flips the checked state of each question whose id matches the clicked one. Send stays
     * enabled while any question is checked, whether it is a checkbox or free text.
     */
    override fun onChipClicked(question: FeedbackQuestion?) {
        questions.forEach {
            if (it.id == question?.id) {
                it.checked = !it.checked
            }
        }
        view.setSendEnabled(questions.any { it.checked })
    }

    override fun onOtherAnswerChanged(otherAnswer: String?) {
        val editTextQuestions = questions.filter { it.questionType == QuestionType.EDIT_TEXT }

        // Every free-text question receives the same answer. A whitespace-only answer such as "  "
        // leaves them unchecked, so typing alone enables send only when the text has content.
        editTextQuestions.forEach {
            it.answer = otherAnswer
            it.checked = !otherAnswer.isNullOrBlank()
        }

        view.setSendEnabled(questions.any { it.checked })
    }

    override fun onSendClicked() {
        // Only the last free-text question's answer is reported. With A (checkbox, checked), B
        // (checkbox) and C (free text, "slow"), categories are [A.id] and other is "slow".
        val otherAnswer: String? = questions.reversed().find {
            it.questionType == QuestionType.EDIT_TEXT
        }?.answer

        val trackRatingBoosterCategories = questions.filter {
            it.questionType == QuestionType.CHECKBOX && it.checked
        }.map {
            it.id
        }

        Log.d("trackRatingBooster > categories:$trackRatingBoosterCategories, other:$otherAnswer")
        burgerSpecificAnalytics.trackRatingBooster(trackRatingBoosterCategories, otherAnswer)

        FeedbackPrefUtil.updateFeedbackConditions(FeedbackConditions::setRemindMeLater)

        view.showSuccessMessage()

        val postDialogDelay = Completable.timer(POST_DIALOG_DELAY_SECONDS, TIMEOUT_UNIT, Rx2Schedulers.ui())

        // Adding the timer to disposables ties it to the presenter's lifetime. On completion the
        // success message is dismissed before the screen closes.
        postDialogDelay.subscribeBy(onError = {
            view.showGenericError()
        }, onComplete = {
            view.dismissSuccessDialog()
            view.closeScreen()
        }).addTo(disposables)
    }

    companion object {
        private const val POST_DIALOG_DELAY_SECONDS = 2L
        private val TIMEOUT_UNIT = TimeUnit.SECONDS
    }
}
