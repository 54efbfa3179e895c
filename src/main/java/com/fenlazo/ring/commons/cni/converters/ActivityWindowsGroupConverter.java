/*
 * Turns the gateway's activity-window response into an ActivityWindowsGroupEntity, converting
 * school and night hours separately through ActivityWindowsConverter.
 */
package com.fenlazo.ring.commons.cni.converters;

import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity;
import com.fenlazo.ring.gateway.model.VzwActivityWindowResponse;

import javax.inject.Inject;

/**
 * A child's school and night hours from the gateway's answer.
 */
public class ActivityWindowsGroupConverter {
    private final ActivityWindowsConverter activityWindowsConverter;

    @Inject
    public ActivityWindowsGroupConverter(ActivityWindowsConverter activityWindowsConverter) {
        this.activityWindowsConverter = activityWindowsConverter;
    }

    /**
     * Expects a non-null response. A missing school or night window gives a null field in the
     * result, not an empty one.
     */
    public ActivityWindowsGroupEntity toEntity(VzwActivityWindowResponse response) {
        return new ActivityWindowsGroupEntity(activityWindowsConverter.toEntity(response.schoolHours),
                activityWindowsConverter.toEntity(response.nightHours));
    }
}
