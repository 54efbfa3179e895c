/*
 * Application-activity event paired with a TActivityWindow. The constructor passes every argument
 * except the window to TApplicationActivityEvent in order, then stores the window, which the
 * getter and setter expose.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TActivityWindow;
import com.cydalix.finder.core.v4.dto.TApplication;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TApplicationActivityEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNIWindowApplicationActivityEvent extends
        TApplicationActivityEvent {

    /**
     * Stays null when the event is built with the no-argument constructor.
     */
    private TActivityWindow activityWindow;

    public TCNIWindowApplicationActivityEvent() {
    }

    public TCNIWindowApplicationActivityEvent(
            TEventType eventType, Date timeStamp,
            Long profileDataAutoId, String addedBy,
            TDeviceNumber profileDeviceNumber,
            Integer rawId, TApplication application,
            TActivityWindow activityWindow) {
        // Arguments bind by position: eventType, timeStamp, profileDataAutoId, addedBy and
        // profileDeviceNumber fill the slots that type, when, localId, receivedFrom and number
        // fill in the other constructors here.
        super(eventType, timeStamp, profileDataAutoId, addedBy,
                profileDeviceNumber, rawId, application);
        this.activityWindow = activityWindow;
    }

    public TActivityWindow getActivityWindow() {
        return activityWindow;
    }

    public void setActivityWindow(TActivityWindow activityWindow) {
        this.activityWindow = activityWindow;
    }

}
