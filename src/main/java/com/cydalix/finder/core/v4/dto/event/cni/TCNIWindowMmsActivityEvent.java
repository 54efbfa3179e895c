/*
 * MMS-activity event paired with a TActivityWindow. It uses TCNIMmsActivityEvent's protected
 * seven-argument constructor, which fixes messageWasSent to false.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TActivityWindow;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNIWindowMmsActivityEvent extends TCNIMmsActivityEvent {

    private TActivityWindow activityWindow;

    public TCNIWindowMmsActivityEvent() {
    }

    public TCNIWindowMmsActivityEvent(
            TEventType type, Date when, Long localData, 
            String receivedFrom, TDeviceNumber number, 
            String name, String dataId, TActivityWindow activityWindow) {
        // dataId reaches the parent as localSmsAppDataId, and name becomes its contactName.
        super(type, when, localData, receivedFrom, number, name, dataId);
        this.activityWindow = activityWindow;
    }

    public TActivityWindow getActivityWindow() {
        return activityWindow;
    }

    public void setActivityWindow(TActivityWindow activityWindow) {
        this.activityWindow = activityWindow;
    }

}
