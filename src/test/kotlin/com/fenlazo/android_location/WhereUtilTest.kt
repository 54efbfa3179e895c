/*
 * Checks two helpers. The first names a day header relative to the current day. The second places
 * a clickable span over just the given phrase inside a longer text and runs the callback when the
 * span is clicked.
 */
package com.fenlazo.android_location

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WhereUtilTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun historyDaysAreNamedRelativeToToday() {
        val now = System.currentTimeMillis()
        assertEquals("Today", WhereUtil.getDayHeaderString(now, context))
        // Subtracting one whole day from now is expected to give the previous day's header.
        assertEquals("Yesterday", WhereUtil.getDayHeaderString(now - TimeUnit.DAYS.toMillis(1), context))
    }

    @Test
    fun linkCoversItsTextOnly() {
        val text = SpannableString("Read our privacy policy today")
        var clicked = false
        // The callback only sets clicked, so the effect of the click below can be observed.
        WhereUtil.makeClickableLink(text, context, "privacy policy", 0, true) { clicked = true }
        // single() also fails unless exactly one clickable span was added to the text.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("privacy policy", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        // Any View serves as the click source, because only the callback's effect is checked.
        span.onClick(android.view.View(context))
        assertEquals(true, clicked)
    }
}
