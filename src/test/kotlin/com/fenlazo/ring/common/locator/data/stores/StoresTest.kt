/*
 * Checks that several preference-backed stores keep their values across instances: the GUID, a
 * cancelled pick-me-up id, a billing SKU, and the lockout flags with the last interaction time.
 * Each test reads back through a second instance or reads the preferences directly, so a pass
 * means the value was persisted and not just held in the object.
 */
package com.fenlazo.ring.common.locator.data.stores

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore
import com.fenlazo.util.android.FenlaZoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoresTest {

    @Before
    fun appContext() {
        FenlaZoApplication.sAppContext = ApplicationProvider.getApplicationContext<Context>()
    }

    @Test
    fun guidIsMadeOnceAndKept() {
        val guid = GuidStore().getGuid()
        // A second instance returns the same value, so the GUID is stored on first use and not
        // generated again.
        assertEquals(guid, GuidStore().getGuid())
    }

    @Test
    fun pickMeUpIdsAndSkuAreStoredUnderTheirKeys() {
        ChildPickMeUpStatePrefererences.updateCanceledPickMeUpId("p1")
        assertEquals("p1", ChildPickMeUpStatePrefererences.getCanceledPickMeUpId())
        MobileBillingStore().sku = "premium_monthly"
        assertEquals("premium_monthly", MobileBillingStore().sku)
    }

    @Test
    fun lockoutStoreKeepsLockStateAndLastInteraction() {
        // LockoutStore takes its preferences as an argument, so the test can read the raw
        // LAST_INTERACTION entry.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("lockout", Context.MODE_PRIVATE)
        val store = LockoutStore(prefs)
        // The UI is unlocked before anything is stored.
        assertFalse(store.isUiLocked())
        store.setUiLockable(true)
        store.setUiLocked(true)
        store.setLastInteractionNow()
        // Fresh instances over the same preferences see both flags.
        assertTrue(LockoutStore(prefs).isUiLockable() && LockoutStore(prefs).isUiLocked())
        // The stored time in milliseconds must fall within the last minute, and the default of 0
        // would fail this check.
        assertTrue(System.currentTimeMillis() - prefs.getLong("LAST_INTERACTION", 0) < 60_000)
    }
}
