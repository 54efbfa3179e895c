/*
 * Sends user feedback through the feedback library's FeedbackManager and reports the result as an
 * RxJava Completable. sendFeedbackCompletable first reads the product code and streamback
 * directory from ClientFlags, and fails at once with FeedbackConfigException if either is null.
 * Otherwise it wraps the callback-based send in Completable.create, which runs on the io
 * scheduler. createEntryBuilder builds the entry from the trimmed message and email, the app name,
 * the device language and custom entries taken from FeedbackData. It is open so subclasses can
 * change the entry.
 */
package com.fenlazo.locator.presentation.settings.feedback.service

import android.content.Context
import android.os.Build
import com.avast.android.feedback.FeedbackEntryBuilder
import com.avast.android.feedback.FeedbackManager
import com.avast.android.feedback.FeedbackSendCallback
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.FeedbackJsonData
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.clientflags.ClientFlags
import io.reactivex.Completable
import javax.inject.Inject

open class AvastFeedbackService @Inject constructor(
    private val context: Context,
) {
    data class FeedbackData(
        val feedbackJsonData: FeedbackJsonData,
        val message: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val msisdn: String,
        val features: String,
    )

    /**
     * Each missing flag adds its own line to the message, so with both null the message names both
     * keys, and with one null it names only that key.
     */
    class FeedbackConfigException(productCode: String?, streambackDir: String?) : Throwable(
        "Feedback configuration error in carriers app.XXX.properties: " +
                (if (productCode == null) "\n- missing `FEEDBACK_AVAST_PRODUCT_CODE`" else "") +
                (if (streambackDir == null) "\n- missing `FEEDBACK_AVAST_STREAMBACK_DIR`" else "")
    )

    class FeedbackErrorException(reason: String, target: String) : Throwable("Error sending feedback for $target: $reason")

    /**
     * The flags are read when this method is called, but nothing is sent until the Completable is
     * subscribed. Each subscription starts a new send.
     */
    fun sendFeedbackCompletable(feedbackData: FeedbackData): Completable {
        return ClientFlags.get().let { flags ->
            val productCode = flags.feedbackAvastProductCode
            val streambackDir = flags.feedbackAvastStreambackDir
            if (productCode == null || streambackDir == null) {
                Completable.error(FeedbackConfigException(productCode, streambackDir))
            } else {
                    Completable.create { subscriber ->
                        sendFeedback(feedbackData, object : FeedbackSendCallback {
                            override fun onSuccess() {
                                subscriber.onComplete()
                            }

                            // The library's reason and target strings become a Throwable, so
                            // subscribers see the failure through onError.
                            override fun onFailure(reason: String, target: String) {
                                subscriber.onError(FeedbackErrorException(reason, target))
                            }
                        })
                    }.subscribeOn(Rx2Schedulers.io())
            }
        }
    }

    private fun sendFeedback(feedbackData: FeedbackData, callback: FeedbackSendCallback) {
        // The entry is built on every send and always goes to the production backend.
        FeedbackManager.INSTANCE.sendAsync(createEntryBuilder(feedbackData).build(), FeedbackManager.BackendEnvironment.PRODUCTION, callback)
    }

    open fun createEntryBuilder(data: FeedbackData): FeedbackEntryBuilder {
        // Only the message and email are trimmed. Names, msisdn and features are passed as given.
        val message = data.message.trim()
        val email = data.email.trim()
        // The product code is read from the flags again. Through sendFeedbackCompletable it has
        // just been checked to be non-null.
        val productCode = ClientFlags.get().feedbackAvastProductCode
        val appName = context.getString(R.string.app_name)
        val versionName = "8.17.5-81705016-2d0fe58cd9"
        val language = getLanguage()

        return FeedbackEntryBuilder(message, email, productCode, appName, versionName)
            .setLanguage(language)
            .setFirstName(data.firstName)
            .setLastName(data.lastName)
            .addCustomEntry("app_version", data.feedbackJsonData.appVersion)
            .addCustomEntry("user_id", data.feedbackJsonData.userId)
            .addCustomEntry("msisdn", data.msisdn)
            .addCustomEntry("features", data.features)
    }

    private fun getLanguage(): String {
        return when {
            // From API 24 (N) the configuration holds a locale list, and the first entry is the
            // one used. Older versions read the single locale field. Both branches give a language
            // code such as "en".
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> context.resources.configuration.locales[0].language
            else -> context.resources.configuration.locale.language
        }
    }

}
