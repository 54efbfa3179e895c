/*
 * SMS-activity event that adds two contact flags: whether the contact is unknown, and whether its
 * number is an emergency number. The constructor delegates to TCNISmsActivityEvent's
 * seven-argument constructor, which passes false for messageWasSent, so each event it builds
 * starts as a received message.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNIContactSmsActivityEvent extends TCNISmsActivityEvent {

    private boolean unknown;
    private boolean contactEmergencyNumber;

    public TCNIContactSmsActivityEvent() {
    }

    public TCNIContactSmsActivityEvent(
            TEventType type, Date when, Long localId,
            String receivedFrom, TDeviceNumber number,
            String contactname, String dataId,
            boolean unknown, boolean contactEmergencyNumber) {
        // contactname becomes the parent's name, and dataId becomes its localSmsAppDataId.
        super(type, when, localId, receivedFrom, number, contactname, dataId);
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
