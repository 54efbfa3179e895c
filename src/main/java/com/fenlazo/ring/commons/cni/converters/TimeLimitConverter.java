/*
 * Converts time restrictions between the app's TimeRestrictionEntity and the gateway's
 * TimeRestriction. Days go to DayOfWeekConverter and times to TimeOfDayConverter. The entity also
 * carries a device id, which toEntity takes from its caller rather than from the restriction.
 */
package com.fenlazo.ring.commons.cni.converters;

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.gateway.model.TimeRestriction;

import javax.inject.Inject;

/**
 * Time restrictions between the app's form and the gateway's.
 */
public class TimeLimitConverter {
    private final DayOfWeekConverter dayOfWeekConverter;
    private final TimeOfDayConverter timeOfDayConverter;

    @Inject
    public TimeLimitConverter(DayOfWeekConverter dayOfWeekConverter, TimeOfDayConverter timeOfDayConverter) {
        this.dayOfWeekConverter = dayOfWeekConverter;
        this.timeOfDayConverter = timeOfDayConverter;
    }

    /**
     * Expects a non-null entity. Null start or end times stay null in the gateway form.
     */
    public TimeRestriction toTimeRestriction(TimeRestrictionEntity entity) {
        return new TimeRestriction()
                .id(entity.getId())
                .name(entity.getName())
                .tag(entity.getTag())
                .days(dayOfWeekConverter.fromEntities(entity.getDaysList()))
                .startTime(timeOfDayConverter.fromEntity(entity.getStartTime()))
                .endTime(timeOfDayConverter.fromEntity(entity.getEndTime()))
                .enabled(entity.getEnabled());
    }

    /** The app's form of the restriction on that device. */
    public TimeRestrictionEntity toEntity(TimeRestriction restriction, String deviceId) {
        // The constructor takes only the tag, days and times, so the id, name, device and enabled
        // flag are set afterwards.
        TimeRestrictionEntity entity = new TimeRestrictionEntity(restriction.tag,
                dayOfWeekConverter.toEntities(restriction.days),
                timeOfDayConverter.toEntity(restriction.startTime), timeOfDayConverter.toEntity(restriction.endTime));
        entity.setId(restriction.id);
        entity.setName(restriction.name);
        entity.setDeviceId(deviceId);
        // A missing enabled value counts as enabled: null gives true, true gives true, and only
        // false gives false.
        entity.setEnabled(restriction.enabled == null || restriction.enabled);
        return entity;
    }
}
