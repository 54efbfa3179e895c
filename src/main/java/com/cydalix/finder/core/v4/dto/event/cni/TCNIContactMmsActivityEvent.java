/*
 * MMS-activity event that adds two contact flags: whether the contact is unknown, and whether its
 * number is an emergency number. The constructor uses TCNIMmsActivityEvent's protected
 * seven-argument constructor, which fixes messageWasSent to false, so every event it builds
 * records a received message.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNIContactMmsActivityEvent extends TCNIMmsActivityEvent {

    private boolean unknown;
    private boolean contactEmergencyNumber;

    public TCNIContactMmsActivityEvent() {
    }

    public TCNIContactMmsActivityEvent(
            TEventType type,
            Date when,
            Long localId,
            String receivedFrom,
            TDeviceNumber number,
            String contactName,
            String dataId,
            boolean unknown,
            boolean contactEmergencyNumber) {
        // dataId reaches the parent as localSmsAppDataId, and the parent passes null or 0L for the
        // TMmsActivityEvent fields it does not take.
        super(type, when, localId, receivedFrom, number, contactName, dataId);
        this.unknown = unknown;
        this.contactEmergencyNumber = contactEmergencyNumber;
    }

    public boolean isUnknown() {
        return unknown;
    }
    public void setUnknown(boolean unknown) {
        this.unknown = unknown;
    }
    
    public boolean isContactEmergencyNumber() {
        return contactEmergencyNumber;
    }

    public void setContactEmergencyNumber(boolean contactEmergencyNumber) {
        this.contactEmergencyNumber = contactEmergencyNumber;
    }

}
