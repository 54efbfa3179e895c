package com.fenlazo.locator.presentation.settings

/** What a feedback message carries about the app: its version and the signed-in user. */
data class FeedbackJsonData(val appVersion: String, val userId: String) {
    companion object {
        const val APP_VERSION = "8.17.5-81705016-2d0fe58cd9"

        @JvmStatic
        fun create(userId: String) = FeedbackJsonData(APP_VERSION, userId)
    }
}
