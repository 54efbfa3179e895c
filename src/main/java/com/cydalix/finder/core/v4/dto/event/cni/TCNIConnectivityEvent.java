/*
 * Adds a single connected flag to TAssetEvent, passing the other five constructor arguments up
 * unchanged. The no-argument constructor leaves the flag false, so an event that was never filled
 * reads the same as a recorded disconnection.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TAssetEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

/** A child's phone went on or off line. */
public class TCNIConnectivityEvent extends TAssetEvent {

    private boolean connected;

    public TCNIConnectivityEvent() {
    }

    public TCNIConnectivityEvent(TEventType type, Date dateRecorded, Long assetId, String assetName,
            TDeviceNumber deviceNumber, boolean connected) {
        super(type, dateRecorded, assetId, assetName, deviceNumber);
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
