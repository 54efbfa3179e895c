/*
 * An activity event tied to one application. Both constructors pass the shared fields up to
 * TActivityEvent and then set the application.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TActivityWindowType;
import com.cydalix.finder.core.v4.dto.TApplication;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TTimeUnit;

import java.util.Date;
import java.util.Set;

public class TApplicationActivityEvent extends TActivityEvent {

	private TApplication application;

	public TApplicationActivityEvent() {
	}

	public TApplicationActivityEvent(TEventType type, Date dateRecorded, Long id, String assetId, TDeviceNumber deviceNumber,
									 TDuration duration, TTimeUnit originalPrecision,
									 Set<TActivityWindowType> activityWindowTypes, TApplication application) {
		super(type, dateRecorded, id, assetId, deviceNumber, duration, originalPrecision, activityWindowTypes);
		this.application = application;
	}

	// duration given in seconds
	public TApplicationActivityEvent(TEventType type, Date dateRecorded, Long id, String assetId, TDeviceNumber deviceNumber,
									 Integer duration, TApplication application) {
		// The integer becomes a TDuration in SECONDS, and SECONDS is also recorded as the original
		// precision, so 90 gives a 90-second duration. Window types are passed as null, so
		// getActivityWindowTypes returns null for events built this way.
		super(type, dateRecorded, id, assetId, deviceNumber, new TDuration(duration, TTimeUnit.SECONDS), TTimeUnit.SECONDS, null);
		this.application = application;
	}


	public TApplication getApplication() {
		return application;
	}

	public void setApplication(TApplication application) {
		this.application = application;
	}
}
