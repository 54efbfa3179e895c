/*
 * Adds a duration, the time unit it was originally measured in and a list of activity window types
 * to an asset event, and forwards the common fields to TAssetEvent.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TActivityWindowType;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TTimeUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class TActivityEvent extends TAssetEvent {

	protected TDuration duration;
	protected TTimeUnit originalPrecision;
	protected List<TActivityWindowType> activityWindowTypes;

	public TActivityEvent() {
	}

	public TActivityEvent(TEventType type, Date dateRecorded, Long id, String assetId, TDeviceNumber deviceNumber, TDuration duration, TTimeUnit originalPrecision, Collection<TActivityWindowType> activityWindowTypes) {
		super(type, dateRecorded, id, assetId, deviceNumber);
		this.duration = duration;
		this.originalPrecision = originalPrecision;
		// The incoming collection is copied into a new ArrayList, so a Set from a subclass becomes
		// a List and later changes to the caller's collection do not show here. A null argument
		// stays null rather than becoming an empty list.
		this.activityWindowTypes = (activityWindowTypes == null) ? null : new ArrayList<TActivityWindowType>(activityWindowTypes);
	}

	public TDuration getDuration() {
		return duration;
	}

	public void setDuration(TDuration duration) {
		this.duration = duration;
	}

	public TTimeUnit getOriginalPrecision() {
		return originalPrecision;
	}

	public void setOriginalPrecision(TTimeUnit originalPrecision) {
		this.originalPrecision = originalPrecision;
	}

	public List<TActivityWindowType> getActivityWindowTypes() {
		return activityWindowTypes;
	}

	public void setActivityWindowTypes(List<TActivityWindowType> activityWindowTypes) {
		// Stores the given list itself without copying it, unlike the constructor.
		this.activityWindowTypes = activityWindowTypes;
	}

}
