/*
 * Runs a pick-me-up round trip through the repository against the location stub. A child's request
 * is sent, a parent's status query lists it, an accepted update closes it, and a second query
 * finds none. Each call posts its result to a LiveData on the repository, which await reads. The
 * status LiveData is cleared before the second query, so the value read afterwards is not the
 * first result left in place.
 */
package com.pelvatix.familybase.locations.familyMap

import androidx.test.core.app.ApplicationProvider
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.locations.LocationServerTest
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Family map: a child's pick-me-up request, read back as active, then accepted by the parent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class PickMeUpTest : LocationServerTest() {

    @Test
    fun requestIsActiveUntilTheParentAnswers() {
        val retrofit = ApplicationProvider.getApplicationContext<VerizonSmartApplication>().retrofit
        val repository = DashboardEventRepository(DashboardClientFactory())
        // The eventId p-1 ties this request to the acceptance sent later.
        val request = Event(profileId = 7, eventType = "pickMeUp", eventId = "p-1", messageType = "pickMeUpRequest")

        runBlocking { repository.pickMeUp(retrofit, "token-child", DashboardEvent(events = mutableListOf(request))) }
        assertTrue(await(repository.pickMeUpResult) is Resource.Success)
        runBlocking { repository.getPickMeUpStatus(retrofit, "token-parent", 10, "") }
        assertEquals(listOf("p-1"), await(repository.pickMeUpStatusResult)!!.data!!.events!!.map { it.eventId })

        // Uses the same eventId with messageType pickMeUpAccepted and status closed. After this
        // update the status list is expected to be empty.
        val accepted = Event(profileId = 7, eventType = "pickMeUp", eventId = "p-1", messageType = "pickMeUpAccepted", eventStatus = "closed")
        runBlocking { repository.pickUpRequestStatusUpdate(retrofit, "token-parent", DashboardEvent(events = mutableListOf(accepted))) }
        assertTrue(await(repository.pickUpRequestStatusResult) is Resource.Success)
        repository.pickMeUpStatusResult.value = null
        runBlocking { repository.getPickMeUpStatus(retrofit, "token-parent", 10, "") }
        assertEquals(emptyList<Event>(), await(repository.pickMeUpStatusResult)!!.data!!.events)
    }
}
