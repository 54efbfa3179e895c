package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TTimeUnit;
import com.cydalix.finder.core.v4.dto.event.TCallActivityEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

/**
 * Call activity event whose duration is always recorded in seconds; the parent's other optional
 * slots get null or false.
 */
public class TCNICallActivityEvent extends TCallActivityEvent {

    /**
     * Sets nothing here, so fields keep what the parent's no-argument constructor leaves.
     */
    public TCNICallActivityEvent() {
    }

    /**
     * Primary constructor
     * 
     * @param type
     * @param when          when the event happened
     * @param localId
     * @param receivedFrom
     * @param number        The number of the related contact
     * @param name          Display name of the related contact
     * @param localData
     * @param durationInSec duration of the call in seconds
     * @param missedCall    true if the event indicates a missed call
     */
    public TCNICallActivityEvent(
            TEventType type,
            Date when,
            Long localId,
            String receivedFrom,
            TDeviceNumber number,
            String name,
            String localData,
            long durationInSec,
            boolean missedCall) {
        // The unit is passed both inside the TDuration and on its own, so the two agree. For
        // example, durationInSec 90 becomes a 90 second TDuration.
        super(
                type,
                when,
                localId,
                receivedFrom,
                number,
                new TDuration(durationInSec, TTimeUnit.SECONDS),
                TTimeUnit.SECONDS,
                localData,
                null,
                missedCall,
                name,
                null,
                null,
                null,
                false);
    }

    /**
     * Secondary constructor
     * 
     * @param type
     * @param when          when the event happened
     * @param localId
     * @param receivedFrom
     * @param number        The number of the related contact
     * @param contactName   The name of the related contact
     * @param localData     if possible, local machine's unique data for this
     *                      event
     * @param durationInSec duration of the call in seconds
     */
    protected TCNICallActivityEvent(
            TEventType type, Date when, Long localId,
            String receivedFrom, TDeviceNumber number,
            String contactName, String localData, long durationInSec) {
        // Delegates with missedCall false, so events built this way never count as missed.
        this(type, when, localId, receivedFrom, number, contactName,
                localData, durationInSec, false);
    }

}
