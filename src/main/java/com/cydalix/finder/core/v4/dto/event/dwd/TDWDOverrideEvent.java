/*
 * Carries an override event of type DWD_OVERRIDE with the activity items tied to it, shaped like
 * the emergency-call event. The no-arg constructor sets the type itself, so an instance filled
 * only through setters still reports DWD_OVERRIDE.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;
import java.util.List;

public final class TDWDOverrideEvent extends TDWDEvent {
    /**
     * Held by reference, so later changes the caller makes to the list show through
     * getActivityItems.
     */
    private List<TDWDActivity> activityItems;

    public TDWDOverrideEvent() {
        super();
        this.setType(TEventType.DWD_OVERRIDE);
    }

    public TDWDOverrideEvent(Date date,
                             Long assetId,
                             String testType,
                             TDeviceNumber deviceNumber,
                             List<TDWDActivity> activityItems) {
        super(TEventType.DWD_OVERRIDE, date, assetId, testType, deviceNumber);
        this.activityItems = activityItems;
    }

    public final List<TDWDActivity> getActivityItems() {
        return activityItems;
    }

    public final void setActivityItems(List<TDWDActivity> activityItems) {
        this.activityItems = activityItems;
    }
}
