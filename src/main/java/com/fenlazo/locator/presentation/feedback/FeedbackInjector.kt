package com.fenlazo.locator.presentation.feedback

/**
 * Builds the feedback screen's presenter (DaggerFeedbackInjector).
 */
interface FeedbackInjector {
    fun createPresenter(): FeedbackPresenter

    /** Whether the feedback screen was opened from the settings' help centre. */
    class Module(private val fromSettings: Boolean) {
        fun provideFlag(): Boolean = fromSettings
    }
}
