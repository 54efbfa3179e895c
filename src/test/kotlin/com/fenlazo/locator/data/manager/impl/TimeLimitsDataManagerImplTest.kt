/*
 * Runs the time-limits data manager against an in-memory gateway and store to check how
 * restrictions are created, counted, deleted and tested for overlap. The gateway's saved list is
 * where created restrictions receive their ids. Conflict checks see a restriction only after it
 * has gone through createTimeRestriction.
 */
package com.fenlazo.locator.data.manager.impl

import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking
import com.fenlazo.locator.data.store.InMemoryDataStore
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeLimitsDataManagerImplTest {
    /** The gateway side: gives restrictions ids and keeps them per member. */
    private val gateway = object : TimeLimitsNetworking {
        // Every gateway call shares this list, and ids come from its size, so the first
        // restriction saved is given r1.
        val saved = mutableListOf<TimeRestrictionEntity>()
        // toList hands out a copy, so later adds or deletes do not change a list that was already
        // returned.
        override fun getTimeRestrictions(userId: String, deviceId: String) = Single.just(saved.toList())
        override fun addTimeRestriction(userId: String, deviceId: String, timelimitPayload: TimeRestrictionEntity) =
                Single.just(timelimitPayload.copy(id = "r${saved.size + 1}").also { saved += it })
        // Returns the payload unchanged and leaves the saved list as it is.
        override fun updateTimeRestriction(userId: String, deviceId: String, timeLimitId: String, timelimitPayload: TimeRestrictionEntity) =
                Single.just(timelimitPayload)
        // The removal runs only when the Completable is subscribed, which blockingAwait does in
        // the test.
        override fun deleteTimeRestriction(userId: String, deviceId: String, timeLimitId: String) =
                Completable.fromAction { saved.removeAll { it.id == timeLimitId } }
    }
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty gateway and
     * store.
     */
    private val manager = TimeLimitsDataManagerImpl(gateway, InMemoryDataStore())

    /**
     * Builds a whole-hour custom restriction, with from and to as hours of the day and zero
     * minutes.
     */
    private fun restriction(days: List<DayOfWeekEnum>, from: Int, to: Int) = TimeRestrictionEntity(
            RestrictionType.CUSTOM_HOURS.tag, days, TimeOfDayEntity().hours(from).minutes(0), TimeOfDayEntity().hours(to).minutes(0))

    @Test
    fun overnightRestrictionsConflictIntoTheNextMorningOnly() {
        // Friday 21:00 to 07:00 crosses midnight into Saturday morning.
        val night = manager.createTimeRestriction("g", "kid", restriction(listOf(DayOfWeekEnum.FRIDAY), 21, 7)).blockingGet()
        // Saturday 06:00–08:00 overlaps the 06:00–07:00 tail of the overnight restriction.
        assertTrue(manager.hasConflict("kid", restriction(listOf(DayOfWeekEnum.SATURDAY), 6, 8)))
        // A start at exactly 07:00, when the overnight restriction ends, is not a conflict, so the
        // end time is exclusive.
        assertFalse(manager.hasConflict("kid", restriction(listOf(DayOfWeekEnum.SATURDAY), 7, 9)))
        // Thursday morning lies before the Friday evening start, so the overnight span does not
        // reach back into it.
        assertFalse(manager.hasConflict("kid", restriction(listOf(DayOfWeekEnum.THURSDAY), 6, 8)))
        // Moving the stored restriction's end to 08:00 is checked with its own id excluded, so it
        // is not reported as conflicting with itself.
        assertFalse(manager.hasConflictExcluding("kid", night.copy(endTime = TimeOfDayEntity().hours(8).minutes(0)), night.id))
        // Conflicts are looked up per member id, so a different member sees no stored restriction.
        assertFalse(manager.hasConflict("other kid", night))
    }

    @Test
    fun deletedRestrictionsLeaveTheStoredList() {
        // The WEEKDAYS list puts several days in a single restriction, and it counts as one.
        val saved = manager.createTimeRestriction("g", "kid", restriction(DayOfWeekEnum.WEEKDAYS, 8, 15)).blockingGet()
        assertEquals(1, manager.getTimeRestrictionCount("kid"))
        // The gateway sets the id on create, so it is non-null here.
        manager.deleteTimeRestriction("g", "kid", saved.id!!).blockingAwait()
        assertFalse(manager.hasTimeRestrictions("kid"))
        // After the delete, the lookup by id emits nothing.
        manager.getTimeRestriction(saved.id!!).test().assertNoValues()
    }
}
