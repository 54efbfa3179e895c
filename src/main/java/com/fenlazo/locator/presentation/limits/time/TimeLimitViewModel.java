package com.fenlazo.locator.presentation.limits.time;

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;

import java.util.List;

/**
 * What the time restrictions screen shows: whether the member's device is paired and working, and
 * the member's restrictions.
 */
public class TimeLimitViewModel {
    public final boolean isPaired;
    public final List<TimeRestrictionEntity> restrictions;

    public TimeLimitViewModel(boolean isPaired, List<TimeRestrictionEntity> restrictions) {
        this.isPaired = isPaired;
        this.restrictions = restrictions;
    }
}
