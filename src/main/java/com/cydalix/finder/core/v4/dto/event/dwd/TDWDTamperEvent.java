/*
 * Marks a tamper event of type DWD_TAMPER, holding an end date beside the date passed to the base
 * event.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public final class TDWDTamperEvent extends TDWDEvent {
    /**
     * May be null, after the no-arg constructor or when passed so; the Date is kept by reference,
     * so later changes to it show here.
     */
    private Date endDate;

    public TDWDTamperEvent() {
        super();
        this.setType(TEventType.DWD_TAMPER);
    }

    public TDWDTamperEvent(Date date,
                           Long assetId,
                           String testType,
                           TDeviceNumber deviceNumber,
                           Date endDate) {
        super(TEventType.DWD_TAMPER, date, assetId, testType, deviceNumber);
        this.endDate = endDate;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
