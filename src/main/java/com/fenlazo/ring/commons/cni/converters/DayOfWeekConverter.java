/*
 * Maps days of the week between DayOfWeekEnum and the gateway's DayOfWeek by constant name, either
 * one at a time or as lists.
 */
package com.fenlazo.ring.commons.cni.converters;

import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.gateway.model.DayOfWeek;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Days of the week between the gateway's form and the app's (same names).
 */
public class DayOfWeekConverter {

    @Inject
    public DayOfWeekConverter() {
    }

    public DayOfWeek fromEntity(DayOfWeekEnum day) {
        // Matching is by name, so a day whose name is missing from the other enum makes valueOf
        // throw IllegalArgumentException.
        return day == null ? null : DayOfWeek.valueOf(day.name());
    }

    public DayOfWeekEnum toEntity(DayOfWeek day) {
        return day == null ? null : DayOfWeekEnum.valueOf(day.name());
    }

    /**
     * Never returns null. A null list gives an empty list, while null elements stay null, so
     * [MONDAY, null] becomes [MONDAY, null].
     */
    public List<DayOfWeek> fromEntities(List<DayOfWeekEnum> days) {
        List<DayOfWeek> result = new ArrayList<>();
        if (days != null) {
            for (DayOfWeekEnum day : days) {
                result.add(fromEntity(day));
            }
        }
        return result;
    }

    public List<DayOfWeekEnum> toEntities(List<DayOfWeek> days) {
        List<DayOfWeekEnum> result = new ArrayList<>();
        if (days != null) {
            for (DayOfWeek day : days) {
                result.add(toEntity(day));
            }
        }
        return result;
    }
}
