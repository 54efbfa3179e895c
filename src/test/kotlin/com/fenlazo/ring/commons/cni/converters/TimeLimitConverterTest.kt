/*
 * Round-trips one time restriction through the converter, which uses the day-of-week and
 * time-of-day converters to turn an entity into the gateway model and back.
 */
package com.fenlazo.ring.commons.cni.converters

import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import com.fenlazo.ring.gateway.model.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeLimitConverterTest {
    private val converter = TimeLimitConverter(DayOfWeekConverter(), TimeOfDayConverter())

    @Test
    fun restrictionGoesToTheGatewayAndBackUnchanged() {
        val entity = TimeRestrictionEntity(RestrictionType.SCHOOL_HOURS.tag, listOf(DayOfWeekEnum.MONDAY, DayOfWeekEnum.FRIDAY),
                TimeOfDayEntity().hours(8).minutes(15), TimeOfDayEntity().hours(15).minutes(0), name = "School", id = "r1")

        // On the way out the days map one to one onto the gateway's own enum, and the start hour
        // keeps its value.
        val dto = converter.toTimeRestriction(entity)
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), dto.days)
        assertEquals(8, dto.startTime.hours)

        // toEntity takes the device id as an argument, and the original entity was built without
        // one, so the comparison copies it on first.
        val back = converter.toEntity(dto, "device1")
        assertEquals(entity.copy(deviceId = "device1"), back)
    }
}
