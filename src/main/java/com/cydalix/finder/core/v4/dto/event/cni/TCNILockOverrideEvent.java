/*
 * Asset event that records which lock was overridden. The constructor hands the shared fields to
 * TAssetEvent first, then stores the lock id.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TAssetEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNILockOverrideEvent extends TAssetEvent {

    /**
     * A primitive long, so an event built with the no-argument constructor reports lock id 0.
     */
    private long lockId;

    public TCNILockOverrideEvent() {
    }

    public TCNILockOverrideEvent(TEventType type, Date when,
            Long localId, String receivedFrom, TDeviceNumber number,
            long lockId) {
        super(type, when, localId, receivedFrom, number);
        this.lockId = lockId;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }
}
