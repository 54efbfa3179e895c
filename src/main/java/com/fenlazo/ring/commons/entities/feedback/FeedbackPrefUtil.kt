package com.fenlazo.ring.commons.entities.feedback

import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * Keeps the rating dialog's conditions: whether it may never show again, and when it was put off.
 */
object FeedbackPrefUtil {
    private const val NEVER_SHOW_AGAIN = "feedback_never_show_again"
    private const val REMIND_ME_LATER = "feedback_remind_me_later"

    private val prefs
        get() = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.SharedPreferenceStore)

    @JvmStatic
    fun isNeverShowAgain(): Boolean = prefs.getBoolean(NEVER_SHOW_AGAIN, false)

    @JvmStatic
    fun setNeverShowAgain(never: Boolean) {
        prefs.edit().putBoolean(NEVER_SHOW_AGAIN, never).apply()
    }

    @JvmStatic
    fun getFeedbackConditions(): FeedbackConditions = FeedbackConditions(prefs.getLong(REMIND_ME_LATER, 0))

    /** Reads the conditions, lets [update] change them and stores them again. */
    @JvmStatic
    fun updateFeedbackConditions(update: (FeedbackConditions) -> Unit) {
        val conditions = getFeedbackConditions()
        update(conditions)
        prefs.edit().putLong(REMIND_ME_LATER, conditions.remindMeLaterMillis).apply()
    }
}
