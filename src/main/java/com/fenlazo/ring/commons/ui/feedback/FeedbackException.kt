package com.fenlazo.ring.commons.ui.feedback

/** A failure of the feedback service (login, refresh, message centre). */
class FeedbackException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
