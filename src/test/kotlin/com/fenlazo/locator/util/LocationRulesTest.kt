/*
 * Checks three location rules against the current clock. An event counts as in the future only
 * beyond a tolerance given in minutes. A stored event read back from JSON keeps its fields, while
 * unreadable or empty text gives null. A check-in counts as recent for one day.
 */
package com.fenlazo.locator.util

import com.fenlazo.ring.commons.entities.CheckIn
import com.fenlazo.ring.commons.entities.Location
import com.fenlazo.ring.commons.entities.event.LocationEvent
import com.fenlazo.ring.commons.entities.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

class LocationRulesTest {
    /**
     * Read once per test instance; every case sits minutes or hours away from it, well clear of
     * the limits, so test run time does not change the outcome.
     */
    private val now = System.currentTimeMillis()

    @Test
    fun locationsAheadOfTheClockBeyondTheToleranceAreInTheFuture() {
        val soon = LocationEvent().setLocationObservedTime(Date(now + TimeUnit.MINUTES.toMillis(3)))
        val later = LocationEvent().setLocationObservedTime(Date(now + TimeUnit.MINUTES.toMillis(10)))
        // Three minutes ahead is within the five-minute tolerance.
        assertEquals(false, soon.isInFuture(5))
        // Ten minutes ahead exceeds the tolerance.
        assertEquals(true, later.isInFuture(5))
    }

    @Test
    fun storedLocationsReadBackAndBadTextGivesNone() {
        // The event is written with the Json helper, so the reader is tested on the format it is
        // stored in.
        val stored = Json.toJson(LocationEvent().setLat(40.7).setLon(-74.0).setLKL(true).setUserId("u1"))
        val read = stored.toLocationEvent()!!
        assertEquals(40.7, read.lat, 0.0)
        assertTrue(read.isLKL)
        assertEquals("u1", read.userId)
        // Text that cannot be parsed returns null instead of throwing.
        assertNull("not json".toLocationEvent())
        assertNull("".toLocationEvent())
    }

    @Test
    fun checkInsStayRecentForADay() {
        fun checkIn(hoursAgo: Long) = CheckIn().setLocation(Location().setObservedTimestamp(Date(now - TimeUnit.HOURS.toMillis(hoursAgo))))
        // 23 hours ago is inside the one-day window and 25 hours ago is outside it.
        assertTrue(CheckInUtil.isRecent(checkIn(23)))
        assertFalse(CheckInUtil.isRecent(checkIn(25)))
        // A check-in with no location, and so no time, is not recent.
        assertFalse(CheckInUtil.isRecent(CheckIn()))
    }
}
