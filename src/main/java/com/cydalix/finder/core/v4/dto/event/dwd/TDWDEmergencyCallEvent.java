/*
 * Carries an emergency-call event of type DWD_EMERGENCY_CALL together with the list of activity
 * items tied to it. Both constructors fix the event type, so callers do not supply it; the full
 * constructor forwards the shared fields to TDWDEvent and keeps the list.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;
import java.util.List;

public final class TDWDEmergencyCallEvent extends TDWDEvent {
    /**
     * Stored by reference as given, and null when the no-arg constructor is used and no setter has
     * run.
     */
    private List<TDWDActivity> activityItems;

    public TDWDEmergencyCallEvent() {
        super();
        this.setType(TEventType.DWD_EMERGENCY_CALL);
    }

    public TDWDEmergencyCallEvent(Date date,
                                  Long assetId,
                                  String testType,
                                  TDeviceNumber deviceNumber,
                                  List<TDWDActivity> activityItems) {
        super(TEventType.DWD_EMERGENCY_CALL, date, assetId, testType, deviceNumber);
        this.activityItems = activityItems;
    }

    public final List<TDWDActivity> getActivityItems() {
        return activityItems;
    }

    public final void setActivityItems(List<TDWDActivity> activityItems) {
        this.activityItems = activityItems;
    }
}
