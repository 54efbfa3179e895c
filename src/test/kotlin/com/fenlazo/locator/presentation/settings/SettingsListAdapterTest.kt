/*
 * Drives the adapter through a real RecyclerView inside an activity, so rows are created and bound
 * as they would be on a device. It then reads the titles off the laid-out children and clicks one
 * of them. The app-wide context is set from the activity before the list is built.
 */
package com.fenlazo.locator.presentation.settings

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.util.android.FenlaZoApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings list: each row shows its item's title, and a tap hands the item on. */
@RunWith(RobolectricTestRunner::class)
class SettingsListAdapterTest {

    @Test
    fun rowsShowTheirTitlesAndReportTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FenlaZoApplication.setAppContext(activity.applicationContext)
        val tapped = mutableListOf<SettingsItem>()
        // Without a layout manager the RecyclerView lays out no children, so there would be no
        // rows to read.
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = SettingsListAdapter(listOf(SettingsItem.FAQ, SettingsItem.LOG_OUT),
                    object : SettingsContract.SettingsItemListener {
                        override fun onSettingsItemTapped(item: SettingsItem) {
                            tapped += item
                        }
                    })
        }
        // The list gets a fixed 400 by 800 size, which leaves room for both rows.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 400, 800) })
        // The raw numbers are passed as measure specs, which gives them the unspecified mode.
        // Measuring and laying out by hand creates the children before they are read.
        list.measure(400, 800)
        list.layout(0, 0, 400, 800)

        // Each child is cast to ActionRow, so a row built from any other view type fails here.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as ActionRow }
        // The titles follow the order in which the items were given to the adapter.
        assertEquals(listOf("FAQ", "Log out"), rows.map { it.title.toString() })
        // Clicking the second row must pass its item, and only that item, to the listener.
        rows[1].performClick()
        assertEquals(listOf(SettingsItem.LOG_OUT), tapped)
    }
}
