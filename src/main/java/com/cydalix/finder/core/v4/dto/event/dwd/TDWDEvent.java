/*
 * Common base for the event classes in this package, adding no fields of its own to TAssetEvent.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TAssetEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.io.Serializable;
import java.util.Date;

public class TDWDEvent extends TAssetEvent implements Serializable {


    /**
     * Forwards all five values unchanged to TAssetEvent; each subclass passes its own fixed
     * TEventType here.
     */
    public TDWDEvent(TEventType type, Date date, Long assetId, String testStr, TDeviceNumber testDevice) {
        super(type, date, assetId, testStr, testDevice);
    }

    public TDWDEvent() {
    }


}
