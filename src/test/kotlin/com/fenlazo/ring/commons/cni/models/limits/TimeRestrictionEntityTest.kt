/*
 * Checks which default restriction is offered for a given list of existing ones: night hours for
 * an empty list, then school hours on weekdays, then a numbered custom restriction once both
 * exist.
 */
package com.fenlazo.ring.commons.cni.models.limits

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs under Robolectric to get the application context that getDefaultRestriction takes.
 */
@RunWith(RobolectricTestRunner::class)
class TimeRestrictionEntityTest {

    @Test
    fun defaultRestrictionIsNightThenSchoolThenANumberedCustomOne() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val night = TimeRestrictionEntity.getDefaultRestriction(emptyList(), context)
        assertEquals(RestrictionType.NIGHT_HOURS, night.type)
        assertEquals("21:00", night.startTime.toString())

        val school = TimeRestrictionEntity.getDefaultRestriction(listOf(night), context)
        assertEquals(DayOfWeekEnum.WEEKDAYS, school.daysList)

        // With the night and school restrictions both taken, the offer falls to a custom
        // restriction, numbered 1 in its name.
        val custom = TimeRestrictionEntity.getDefaultRestriction(listOf(night, school), context)
        assertEquals(RestrictionType.CUSTOM_HOURS, custom.type)
        assertEquals("Custom restriction 1", custom.name)
    }
}
