package com.fenlazo.ring.commons.entities.feedback

/**
 * One question of the rating feedback form and the user's answer so far.
 */
data class FeedbackQuestion(
        val id: String?,
        val text: String,
        val questionType: QuestionType,
        var checked: Boolean = false,
        var answer: String? = null
)
