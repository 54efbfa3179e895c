/*
 * Converts school or night hours between the app's ActivityWindowsEntity and the gateway's
 * VzwActivityWindow. Days go through DayOfWeekConverter and times through TimeOfDayConverter.
 */
package com.fenlazo.ring.commons.cni.converters;

import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity;
import com.fenlazo.ring.gateway.model.VzwActivityWindow;

import javax.inject.Inject;

/**
 * School or night hours between the gateway's form and the app's.
 */
public class ActivityWindowsConverter {
    private final DayOfWeekConverter dayOfWeekConverter;
    private final TimeOfDayConverter timeOfDayConverter;

    @Inject
    public ActivityWindowsConverter(DayOfWeekConverter dayOfWeekConverter, TimeOfDayConverter timeOfDayConverter) {
        this.dayOfWeekConverter = dayOfWeekConverter;
        this.timeOfDayConverter = timeOfDayConverter;
    }

    /**
     * Expects a non-null entity. Null start or end times become null gateway times, and an empty
     * days list stays empty.
     */
    public VzwActivityWindow fromEntity(ActivityWindowsEntity entity) {
        return new VzwActivityWindow()
                .id(entity.getId())
                .days(dayOfWeekConverter.fromEntities(entity.getDays()))
                .startTime(timeOfDayConverter.fromEntity(entity.getStartTime()))
                .endTime(timeOfDayConverter.fromEntity(entity.getEndTime()));
    }

    /**
     * A null window gives null, for example when a response has no night hours. Null days give an
     * empty list, and null times stay null.
     */
    public ActivityWindowsEntity toEntity(VzwActivityWindow window) {
        if (window == null) {
            return null;
        }
        return new ActivityWindowsEntity(window.id, dayOfWeekConverter.toEntities(window.days),
                timeOfDayConverter.toEntity(window.startTime), timeOfDayConverter.toEntity(window.endTime));
    }
}
