/*
 * SMS-activity event paired with a TActivityWindow. It uses TCNISmsActivityEvent's seven-argument
 * constructor, which passes false for messageWasSent.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TActivityWindow;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNIWindowSmsActivityEvent extends TCNISmsActivityEvent {

    private TActivityWindow activityWindow;

    public TCNIWindowSmsActivityEvent() {
    }

    public TCNIWindowSmsActivityEvent(
            TEventType type, Date when, Long localData, 
            String receivedFrom, TDeviceNumber number, 
            String name, String localId, TActivityWindow activityWindow) {
        // By position, the String localId becomes the parent's localSmsAppDataId, and the Long
        // localData fills its Long id slot.
        super(type, when, localData, receivedFrom, number, name, localId);
        this.activityWindow = activityWindow;
    }

    public TActivityWindow getActivityWindow() {
        return activityWindow;
    }

    public void setActivityWindow(TActivityWindow activityWindow) {
        this.activityWindow = activityWindow;
    }
}
