/*
 * Hosts a minimal screen in a conductor activity to check the base controller's lifecycle. On
 * start the first controller is shown with its presenter attached once. A network error dialog
 * reports its request code when dismissed. Closing the only screen finishes the activity. The
 * network-check flag is shared, so it is restored after each test.
 */
package com.fenlazo.ring.commons.base

import android.app.AlertDialog as PlatformDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenlazo.ring.commons.clientflags.ClientFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseViewControllerTest {

    /**
     * Counts onViewAttached calls, so the test can check it ran exactly once.
     */
    class Presenter : BasePresenter<ConductorContract.View>() {
        var attached = 0
        override fun onViewAttached() {
            attached++
        }
    }

    class Screen : BaseViewController<ConductorContract.View, Presenter>() {
        /**
         * Holds the request codes passed to onDialogDismissed, in order.
         */
        val dismissed = mutableListOf<Int>()
        override fun createPresenterInstance() = Presenter()
        override fun createView(inflater: LayoutInflater, container: ViewGroup): View = TextView(container.context).apply { text = "screen" }
        override fun onDialogDismissed(requestCode: Int) {
            dismissed += requestCode
            // The base handling still runs after the code is recorded.
            super.onDialogDismissed(requestCode)
        }
    }

    class Host : ConductorActivity() {
        /**
         * Kept as a field, so the test reaches the same instance the activity shows.
         */
        val screen = Screen()
        override fun getFirstController() = screen
    }

    @After
    fun restoreFlags() {
        ClientFlags.get().networkCheckEnabled = true
    }

    @Test
    fun startShowsTheFirstControllerAndANetworkErrorDialogReportsBack() {
        val controller = Robolectric.buildActivity(Host::class.java)
        // The theme is set before setup because AppCompat views and dialogs require an AppCompat
        // theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()
        val screen = host.screen

        // With the network check on, the view sits in the overlay layout.
        assertEquals("screen", (screen.overlayLayout!!.getChildAt(0) as TextView).text)
        // The presenter was attached once during setup.
        assertEquals(1, screen.presenter.attached)

        ClientFlags.get().networkCheckEnabled = false
        screen.showNetworkError()
        // Runs the main-thread work that was posted, so the dialog is actually on screen before it
        // is fetched.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Clicking the positive button dismisses the dialog, and idling the looper again delivers
        // the dismissal callback.
        dialog.getButton(PlatformDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The network error dialog reports request code 8500, exactly once.
        assertEquals(listOf(8500), screen.dismissed)
    }

    @Test
    fun closingTheOnlyScreenFinishesTheActivity() {
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()

        // With no other screen in the stack, closing this one finishes the host activity.
        host.screen.closeScreen()

        assertTrue(host.isFinishing)
    }
}
