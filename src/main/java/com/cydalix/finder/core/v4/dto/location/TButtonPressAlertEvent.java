/*
 * Carries a location event tied to a button-press alert: the TLocationEvent superclass holds the
 * id, asset name, locate result and date, and this subclass adds only the alert's id.
 */
package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;
import java.util.Date;

public class TButtonPressAlertEvent extends TLocationEvent implements Serializable {

    private long buttonPressAlertId;

    /**
     * Leaves buttonPressAlertId at 0 until the setter is called.
     */
    public TButtonPressAlertEvent() {
    }

    public TButtonPressAlertEvent(long id, String assetName, long buttonPressAlertId, TLocateResult locateResult, Date date) {
        super(id, assetName, locateResult, date);
        this.buttonPressAlertId = buttonPressAlertId;
    }

    public long getButtonPressAlertId() {
        return buttonPressAlertId;
    }

    public void setButtonPressAlertId(long buttonPressAlertId) {
        this.buttonPressAlertId = buttonPressAlertId;
    }
}
