package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;
import com.cydalix.finder.core.v4.dto.event.TMmsActivityEvent;

import java.util.Date;

public class TCNIMmsActivityEvent extends TMmsActivityEvent {

    public TCNIMmsActivityEvent() {
    }

    /**
     * Primary constructor.
     * 
     * @param type
     * @param when                 The data and time this event occurred
     * @param localData
     * @param receivedFrom
     * @param number
     * @param contactName
     * @param localSmsAppDataId    Local SMS app data id of this event
     * @param messageWasSent       Indicates if the data in this event indicate a
     *                             message that was sent
     */
    public TCNIMmsActivityEvent(
            TEventType type, Date when,
            Long localData, String receivedFrom, TDeviceNumber number,
            String contactName, String localSmsAppDataId,
            boolean messageWasSent) {
        // Only the local SMS app data id, direction and contact name are filled. Every other
        // optional slot gets null or false, and the trailing long is fixed at 0.
        super(type, when, localData, receivedFrom, number, null, null,
                localSmsAppDataId, null, messageWasSent, contactName, null,
                null, null, false, 0L);
    }

    /**
     * An minimal constructor for an event where the message was received.
     * 
     * @param type
     * @param when              The data and time this event occurred
     * @param localData
     * @param receivedFrom
     * @param number
     * @param contactName
     * @param localSmsAppDataId Local SMS app data id of this event
     */
    protected TCNIMmsActivityEvent(
            TEventType type, Date when,
            Long localData, String receivedFrom, TDeviceNumber number,
            String contactName, String localSmsAppDataId) {
        // Delegates with messageWasSent false. This constructor is protected, so only subclasses
        // and this package can use it.
        this(type, when, localData, receivedFrom, number, contactName,
                localSmsAppDataId, false);
    }
}
