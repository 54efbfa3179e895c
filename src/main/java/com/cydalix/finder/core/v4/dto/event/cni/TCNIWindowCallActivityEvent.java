/*
 * Call-activity event paired with a TActivityWindow. It is built through TCNICallActivityEvent's
 * protected eight-argument constructor, so missedCall starts as false and the duration is stored
 * in seconds.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TActivityWindow;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

/**
 * An event for recording an actual call event (either direction).
 */

public class TCNIWindowCallActivityEvent extends TCNICallActivityEvent {

    private TActivityWindow activityWindow;

    public TCNIWindowCallActivityEvent() {
    }

    public TCNIWindowCallActivityEvent(
            TEventType type, Date when, Long localData, 
            String receivedFrom,TDeviceNumber number,
            String name, String localId, long durationInSec,
            TActivityWindow activityWindow) {
        // Arguments bind by position: the Long localData fills the parent's Long localId, and the
        // String localId fills its String localData.
        super(type, when, localData, receivedFrom, number, name, localId, 
                durationInSec);
        this.activityWindow = activityWindow;
    }

    public TActivityWindow getActivityWindow() {
        return activityWindow;
    }

    public void setActivityWindow(TActivityWindow activityWindow) {
        this.activityWindow = activityWindow;
    }
}
