/*
 * Records one phone activity of type DWD_PHONE_ACTIVITY, pairing a single TDWDActivity with the
 * TDWDActivityCircumstance under which it occurred. The full constructor passes the shared fields
 * to TDWDEvent and stores both values, while the no-arg constructor sets only the type and leaves
 * activity and circumstance null until their setters run.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TEventType;

import java.util.Date;

public final class TDWDPhoneActivityEvent extends TDWDEvent {
    private TDWDActivity activity;
    /**
     * One of OPEN_WHEN_DRIVING_BEGAN or ACCESS_VIA_WHITELISTED_APP, or null when never set.
     */
    private TDWDActivityCircumstance circumstance;

    public TDWDPhoneActivityEvent() {
        super();
        this.setType(TEventType.DWD_PHONE_ACTIVITY);
    }

    public TDWDPhoneActivityEvent(Date date,
                                  Long assetId,
                                  String testType,
                                  TDeviceNumber deviceNumber,
                                  TDWDActivity activity,
                                  TDWDActivityCircumstance circumstance) {
        super(TEventType.DWD_PHONE_ACTIVITY, date, assetId, testType, deviceNumber);
        this.activity = activity;
        this.circumstance = circumstance;
    }

    public final TDWDActivity getActivity() {
        return activity;
    }

    public final void setActivity(TDWDActivity activity) {
        this.activity = activity;
    }

    public final TDWDActivityCircumstance getCircumstance() {
        return circumstance;
    }

    public final void setCircumstance(TDWDActivityCircumstance circumstance) {
        this.circumstance = circumstance;
    }
}
