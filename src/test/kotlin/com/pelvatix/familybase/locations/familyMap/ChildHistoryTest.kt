package com.pelvatix.familybase.locations.familyMap

import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.here.sdk.core.GeoCoordinates
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.model.SeparatedHistoryEvents
import com.pelvatix.familybase.locations.familyMap.viewModel.ChildProfileViewModel
import com.pelvatix.familybase.locations.locationservice.LocationInfo
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.EventHistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Child profile: the child's location history, split by device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class ChildHistoryTest : LocationServerTest() {

    @Test
    fun historyKeepsTheNewestThreeAndGroupsByDevice() {
        val day = 1_700_000_000_000L
        for (i in 0 until 5) locations.reportLocation(7, 70, 40.0 + i / 100.0, -75.0, day + i * 60_000L)
        locations.reportLocation(7, 71, 41.0, -75.0, day + 600_000L)
        val app = ApplicationProvider.getApplicationContext<VerizonSmartApplication>()
        val here = LocationInfo(GeoCoordinates(40.0, -75.0), 5f, day)
        val phone = MemberInfo(profileId = 7, deviceId = 70, deviceType = "PHONE", location = here)
        val tablet = MemberInfo(profileId = 7, deviceId = 71, deviceType = "TABLET", location = here)
        val viewModel = ChildProfileViewModel(EventHistoryRepository(DashboardClientFactory()))

        viewModel.fetchHistory(app.retrofit, "7", 20, phone, tablet)
        viewModel.history.observeForever(Observer { })

        val history = await(viewModel.history) as SeparatedHistoryEvents
        assertEquals(listOf(day + 600_000L, day + 240_000L, day + 180_000L), history.trimmedList!!.map { it.eventDateTime })
        assertEquals(5, history.phoneEvents.values.flatten().size)
        assertEquals(1, history.tabEvents.values.flatten().size)
        assertEquals(true, history.showTabbedView)
    }
}
