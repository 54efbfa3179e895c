/*
 * A location event raised by a button press. The constructor always sets the type to
 * LOCATION_BUTTON_PRESS_ALERT, passes the locate data and error to TLocationEvent, and keeps the
 * alert's own id.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.location.TLocateData;
import com.cydalix.finder.core.v4.dto.location.TLocateError;

import java.util.Date;

public class TButtonPressAlertEvent extends TLocationEvent {

	/**
	 * This is a primitive long, so an event built with the no-argument constructor reports 0 until
	 * setButtonPressAlertId is called.
	 */
	private long buttonPressAlertId;

	public TButtonPressAlertEvent() {
	}

	public TButtonPressAlertEvent(Date dateRecorded, Long id, String assetId, TDeviceNumber deviceNumber, TLocateData locateData, TLocateError locateError, long buttonPressAlertId) {
		super(TEventType.LOCATION_BUTTON_PRESS_ALERT, dateRecorded, id, assetId, deviceNumber, locateData, locateError);
		this.buttonPressAlertId = buttonPressAlertId;
	}

	public long getButtonPressAlertId() {
		return buttonPressAlertId;
	}

	public void setButtonPressAlertId(long buttonPressAlertId) {
		this.buttonPressAlertId = buttonPressAlertId;
	}
}
