/*
 * Asset event that carries one TContact, the contact it reports, next to the fields TAssetEvent
 * stores.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TContact;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TAssetEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNINewContactEvent extends TAssetEvent {

    /**
     * Stays null when the event is built with the no-argument constructor.
     */
    private TContact contact;

    public TCNINewContactEvent() {
    }

    public TCNINewContactEvent(TEventType type, Date when, Long localData,
            String receivedFrom, TDeviceNumber number, TContact newContact) {
        super(type, when, localData, receivedFrom, number);
        // Stores the reference that was passed in, so getContact returns that same object.
        this.contact = newContact;
    }

    public TContact getContact() {
        return contact;
    }

    public void setContact(TContact contact) {
        this.contact = contact;
    }
}
