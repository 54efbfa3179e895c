/*
 * Carries the result of an on-demand locate: the inherited locate data or locate error, plus the
 * time the locate was requested. The full constructor fixes the event type to LOCATION_ON_DEMAND
 * and hands the rest to the location event.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.location.TLocateData;
import com.cydalix.finder.core.v4.dto.location.TLocateError;

import java.util.Date;

public class TOnDemandLocateEvent extends TLocationEvent
{
	/**
	 * The time the locate was asked for, kept apart from the inherited recorded date.
	 */
	private Date requestedTime;

	/** No-arg Constructor */
	public TOnDemandLocateEvent()
	{
		super();
	}

	/**
	 *
	 * @param dateRecoded
	 * @param assetId
	 * @param assetName
	 * @param deviceNumber
	 * @param locateData
	 * @param locateError
	 * @param reqtime
	 */
	public TOnDemandLocateEvent(
		Date dateRecoded,
		Long assetId,
		String assetName,
		TDeviceNumber deviceNumber,
		TLocateData locateData,
		TLocateError locateError,
		Date reqtime)
	{
		// The type is fixed here, so this constructor cannot build any other event type.
		super(TEventType.LOCATION_ON_DEMAND, dateRecoded, assetId, assetName, deviceNumber, locateData, locateError);
		this.requestedTime = reqtime;
	}

	/** @return the requestedTime */
	public Date getRequestedTime()
	{
		return requestedTime;
	}

	/** @param reqTime the requestedTime to set */
	public void setRequestedTime(Date reqTime)
	{
		this.requestedTime = reqTime;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// Prints its own field first, then the inherited fields, read directly.
		return "TOnDemandLocateEvent ["
			+ "requestedTime=" + requestedTime
			+ ", locateData=" + locateData
			+ ", locateError=" + locateError
			+ ", assetId=" + assetId
			+ ", assetName=" + assetName
			+ ", deviceNumber=" + deviceNumber
			+ ", type=" + type
			+ ", dateRecorded=" + dateRecorded
			+ "]";
	}
}
