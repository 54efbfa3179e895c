package com.fenlazo.ring.commons.cni.converters;

import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity;
import com.fenlazo.ring.gateway.model.TimeOfDay;

import javax.inject.Inject;

/**
 * Times of day (hours and minutes) between the gateway's form and the app's.
 */
public class TimeOfDayConverter {

    @Inject
    public TimeOfDayConverter() {
    }

    public TimeOfDay fromEntity(TimeOfDayEntity time) {
        return time == null ? null : new TimeOfDay().hours(time.getHours()).minutes(time.getMinutes());
    }

    public TimeOfDayEntity toEntity(TimeOfDay time) {
        return time == null ? null : new TimeOfDayEntity().hours(time.hours).minutes(time.minutes);
    }
}
