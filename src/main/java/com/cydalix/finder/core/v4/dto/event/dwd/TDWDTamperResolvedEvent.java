/*
 * Reports a resolved tamper condition as an event of type DWD_TAMPER_RESOLVED with one extra flag.
 * Unlike its sibling event classes, this class is not final and its accessors are not final, so it
 * can be subclassed.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public class TDWDTamperResolvedEvent extends TDWDEvent {

    /**
     * A Boolean rather than boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean reinstalled;

    public TDWDTamperResolvedEvent() {
        super();
        this.setType(TEventType.DWD_TAMPER_RESOLVED);
    }

    public TDWDTamperResolvedEvent(Date date,
                                   Long assetId,
                                   String testType,
                                   TDeviceNumber deviceNumber,
                                   Boolean reinstalled) {
        super(TEventType.DWD_TAMPER_RESOLVED, date, assetId, testType, deviceNumber);
        this.reinstalled = reinstalled;
    }

    public void setReinstalled(Boolean reinstalled) {
        this.reinstalled = reinstalled;
    }

    public Boolean getReinstalled() {
        return reinstalled;
    }
}
