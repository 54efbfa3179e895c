package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;
import com.cydalix.finder.core.v4.dto.event.TSmsActivityEvent;

import java.util.Date;

public class TCNISmsActivityEvent extends TSmsActivityEvent {

    public TCNISmsActivityEvent() {
    }

    /**
     * Primary constructor.
     * 
     * @param type
     * @param when              The data and time this event occurred
     * @param localData
     * @param receivedFrom
     * @param number            The number associated with this message
     * @param name              The name associated with this message
     * @param localSmsAppDataId Local SMS app data id of this event
     * @param messageWasSent    Indicates if the data in this event indicate a
     *                          sms message that was sent
     */
    public TCNISmsActivityEvent(TEventType type, Date when, Long localData, 
            String receivedFrom,TDeviceNumber number,
            String name, String localSmsAppDataId, boolean messageWasSent) {
        // Only the local SMS app data id, direction and name are filled. The other optional parent
        // slots get null, and the final flag is false.
        super(type, when, localData, receivedFrom, number, null, null,
                localSmsAppDataId, null, messageWasSent, name, null, null,
                null, false);
    }

    /**
     * A minimal constructor for an event where the message was received.
     * 
     * @param type
     * @param when              The data and time this event occurred
     * @param localData
     * @param receivedFrom
     * @param number            The number associated with this message
     * @param name              The name associated with this message
     * @param localSmsAppDataId Local SMS app data id of this event
     */
    public TCNISmsActivityEvent(TEventType type, Date when, Long localData, 
            String receivedFrom,TDeviceNumber number,
            String name, String localSmsAppDataId) {
        // Delegates with messageWasSent false. Unlike the MMS counterpart, this constructor is
        // public, so any caller can build a received SMS event.
        this(type, when, localData, receivedFrom, number, name,
                localSmsAppDataId, false);
    }

}
