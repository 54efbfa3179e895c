/*
 * Sets only the product code flag and sends feedback, then expects the returned error to name the
 * one property that is missing. The flags live on the shared ClientFlags instance, so both are
 * reset to null after each test and later tests do not see them.
 */
package com.fenlazo.locator.presentation.settings.feedback

import androidx.test.core.app.ApplicationProvider
import com.fenlazo.locator.presentation.settings.FeedbackJsonData
import com.fenlazo.locator.presentation.settings.feedback.service.AvastFeedbackService
import com.fenlazo.ring.commons.clientflags.ClientFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback is refused while the carrier's properties lack the Avast streamback dir (sending: MoreInTheAppTest). */
@RunWith(RobolectricTestRunner::class)
class AvastFeedbackServiceTest {

    /**
     * Sample feedback for user u-1, whose field values do not matter here because the expected
     * error comes from the configuration.
     */
    private val data = AvastFeedbackService.FeedbackData(FeedbackJsonData.create("u-1"), " It broke ", "a@b.c", "Ann", "Lee", "5550100", "")

    @After
    fun resetFlags() {
        ClientFlags.get().feedbackAvastProductCode = null
        ClientFlags.get().feedbackAvastStreambackDir = null
    }

    @Test
    fun feedbackIsRefusedWhileAPropertyIsMissing() {
        val service = AvastFeedbackService(ApplicationProvider.getApplicationContext())
        // Only the product code is set, so exactly one property is reported missing.
        ClientFlags.get().feedbackAvastProductCode = "ring"

        // In RxJava 2, blockingGet on a Completable returns the error instead of throwing it, or
        // null when the Completable completes.
        val error = service.sendFeedbackCompletable(data).blockingGet()

        // The message lists each missing key on its own line, after a newline and a dash.
        assertEquals("Feedback configuration error in carriers app.XXX.properties: " +
                "\n- missing `FEEDBACK_AVAST_STREAMBACK_DIR`", error!!.message)
    }
}
