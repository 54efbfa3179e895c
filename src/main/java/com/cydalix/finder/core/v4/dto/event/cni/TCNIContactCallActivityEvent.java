/*
 * Call-activity event that adds two flags about the related contact: whether it is unknown, and
 * whether its number is an emergency number. The full constructor goes through
 * TCNICallActivityEvent's protected eight-argument constructor, which passes false for missedCall,
 * so every event built that way starts as not missed.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNIContactCallActivityEvent extends TCNICallActivityEvent {

    private boolean unknown;

    private boolean contactEmergencyNumber;

    /**
     * Leaves both flags at their default of false.
     */
    public TCNIContactCallActivityEvent() {
    }

    public TCNIContactCallActivityEvent(TEventType type, Date when,
            Long localId, String receivedFrom,TDeviceNumber number,
            String contactname, String localData, long durationInSec,
            boolean unknown, boolean contactEmergencyNumber) {
        // The parent wraps durationInSec in a TDuration measured in seconds.
        super(type, when, localId, receivedFrom, number,
                contactname, localData, durationInSec);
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
