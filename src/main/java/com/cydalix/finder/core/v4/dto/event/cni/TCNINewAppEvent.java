/*
 * Asset event that carries one TApplication, the app it reports, on top of the fields TAssetEvent
 * stores.
 */
package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TApplication;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TAssetEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TCNINewAppEvent extends TAssetEvent {

    /**
     * Stays null when the event is built with the no-argument constructor.
     */
    private TApplication app;

    public TCNINewAppEvent() {
    }

    public TCNINewAppEvent(TEventType type, Date when, Long localData,
            String receivedFrom,
            TDeviceNumber number,
            TApplication newApp) {
        super(type, when, localData, receivedFrom, number);
        // Assigns through setApp rather than the field, so a subclass override of setApp also runs
        // during construction.
        setApp(newApp);
    }

    public void setApp(TApplication app) {
        this.app = app;
    }

    public TApplication getApp() {
        return app;
    }
}
