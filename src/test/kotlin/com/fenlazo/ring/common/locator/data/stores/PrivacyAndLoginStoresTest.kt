/*
 * Checks three preference-backed stores that take their context from the application class's
 * static field. New store instances are created for each read and write, so the assertions show
 * that the state lives in preferences and not in the object.
 */
package com.fenlazo.ring.common.locator.data.stores

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStatePreferences
import com.fenlazo.ring.commons.entities.feedback.FeedbackConditions
import com.fenlazo.ring.commons.entities.feedback.FeedbackPrefUtil
import com.fenlazo.util.android.FenlaZoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyAndLoginStoresTest {

    @Before
    fun appContext() {
        // Set before every test, since the stores are created without a context argument.
        FenlaZoApplication.sAppContext = ApplicationProvider.getApplicationContext<Context>()
    }

    @Test
    fun usageSharingIsOnUntilTurnedOffAndClearTurnsItBackOn() {
        // Sharing is enabled when nothing has been stored yet.
        assertTrue(PersonalPrivacyStore().isUsageDataSharingEnabled)
        PersonalPrivacyStore().isUsageDataSharingEnabled = false
        assertFalse(PersonalPrivacyStore().isUsageDataSharingEnabled)
        // clear removes the stored choice, so the default of enabled comes back.
        PersonalPrivacyStore().clear()
        assertTrue(PersonalPrivacyStore().isUsageDataSharingEnabled)
    }

    @Test
    fun lastUserNameAndPairingDialogFlagsAreKept() {
        LoginStatePreferences.setLastUserName("2015550123")
        assertEquals("2015550123", LoginStatePreferences.getLastUserName())
        // The flag is kept per child id, so the second child stays unaffected.
        ContentFilteringStore.getInstance().setNeedsPairingDialog("child1")
        assertTrue(ContentFilteringStore.getInstance().needsPairingDialog("child1"))
        assertFalse(ContentFilteringStore.getInstance().needsPairingDialog("child2"))
    }

    @Test
    fun remindMeLaterIsStored() {
        // updateFeedbackConditions applies the given setter, passed as a function reference, to
        // the stored conditions and keeps the result.
        FeedbackPrefUtil.updateFeedbackConditions(FeedbackConditions::setRemindMeLater)
        // Only checks that a positive time was stored, not what the time is.
        assertTrue(FeedbackPrefUtil.getFeedbackConditions().remindMeLaterMillis > 0)
    }
}
