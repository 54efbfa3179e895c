/*
 * Covers three helpers: the length of a time window that may cross midnight, day lists formatted
 * in week order, and how many filters a category's restrictions count as enabled, including after
 * a clone.
 */
package com.fenlazo.ring.commons.cni.util

import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import com.fenlazo.ring.commons.cni.models.Category
import com.fenlazo.ring.commons.cni.models.Restriction
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class RestrictionUtilTest {

    @Test
    fun durationRunsPastMidnight() {
        // 21:30 to 07:00 crosses midnight: 2 h 30 min up to midnight plus 7 h after it gives 9 h
        // 30 min.
        val night = RestrictionUtil.getDuration(TimeOfDayEntity().hours(21).minutes(30), TimeOfDayEntity().hours(7).minutes(0))
        assertEquals(TimeOfDayEntity().hours(9).minutes(30), night)
    }

    @Test
    fun daysAreListedInWeekOrder() {
        // Fixes the default locale, because the tiny day labels in the expected "M, W, F" depend
        // on it.
        Locale.setDefault(Locale.US)
        assertEquals("M, W, F", RestrictionUtil.formatDaysOfWeek(
                listOf(DayOfWeekEnum.FRIDAY, DayOfWeekEnum.MONDAY, DayOfWeekEnum.WEDNESDAY), DayOfWeekEnum.DisplayFormat.TINY))
    }

    @Test
    fun onlyEnabledDomainFiltersCountAsActive() {
        // The first entry is the category itself and the other two are domain filters, one enabled
        // and one not.
        val restrictions = CategoryRestrictions(Category("c1", "Social"), listOf(
                Restriction("c1", "Social", isCategory = true, enabled = true),
                Restriction("d1", "a.example", enabled = true),
                Restriction("d2", "b.example", enabled = false)))
        // Only the enabled domain filter is counted, so the enabled category entry does not add to
        // the 1.
        assertEquals(1, restrictions.enabledDisplayRestrictionsCount)
        // Disabling an entry of the clone is expected to leave the original's count at 1.
        val copy = restrictions.clone()
        copy.restrictions[1].enabled = false
        assertEquals(1, restrictions.enabledDisplayRestrictionsCount)
    }
}
