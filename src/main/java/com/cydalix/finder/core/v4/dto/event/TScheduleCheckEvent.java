package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.location.TLocateData;
import com.cydalix.finder.core.v4.dto.location.TLocateError;

import java.util.Date;

/**
 * Location event for a schedule check against a landmark. The typed constructor always sets the
 * type to LOCATION_SCHEDULE_CHECK.
 */
public class TScheduleCheckEvent extends TLocationEvent
{
	/** The id of the landmark */
	private Long landmarkId;
	/** The name of the landmark */
	private String landmarkName;
	/** The id of the schedule check */
	private long scheduleCheckId;
	/** States If the asset has visited the landmark. */
	private Boolean nearLandmark;

	/** No-arg Constructor */
	public TScheduleCheckEvent()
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
	 * @param landmarkId
	 * @param landmarkName
	 * @param scheduleCheckId
	 * @param nearLandmark If the asset has visited the landmark or not.
	 */
	public TScheduleCheckEvent(
		Date dateRecoded,
		Long assetId,
		String assetName,
		TDeviceNumber deviceNumber,
		TLocateData locateData,
		TLocateError locateError,
		Long landmarkId,
		String landmarkName,
		long scheduleCheckId,
		Boolean nearLandmark)
	{
		// The type is fixed here, so this event can't be built with another type through this
		// constructor.
		super(TEventType.LOCATION_SCHEDULE_CHECK, dateRecoded, assetId, assetName, deviceNumber, locateData,
			locateError);
		// Boxed, so null is allowed, unlike scheduleCheckId.
		this.landmarkId = landmarkId;
		this.landmarkName = landmarkName;
		// Primitive: the no-arg constructor leaves it 0, and 0 is not told apart from a real id
		// here.
		this.scheduleCheckId = scheduleCheckId;
		// Three states: true, false, or null when the result is not set. Null is kept distinct
		// from false.
		this.nearLandmark = nearLandmark;
	}

	/** @return the landmarkId */
	public Long getLandmarkId()
	{
		return this.landmarkId;
	}

	/** @param landmarkId the landmarkId to set */
	public void setLandmarkId(Long landmarkId)
	{
		this.landmarkId = landmarkId;
	}

	/** @return the landmarkName */
	public String getLandmarkName()
	{
		return this.landmarkName;
	}

	/** @param landmarkName the landmarkName to set */
	public void setLandmarkName(String landmarkName)
	{
		this.landmarkName = landmarkName;
	}

	/** @return the scheduleCheckId */
	public long getScheduleCheckId()
	{
		return scheduleCheckId;
	}

	/** @param scheduleCheckId the scheduleCheckId to set */
	public void setScheduleCheckId(long scheduleCheckId)
	{
		this.scheduleCheckId = scheduleCheckId;
	}

	/** @return the nearLandmark */
	public Boolean getNearLandmark()
	{
		// Unboxing the result to boolean when it is null throws NullPointerException.
		return this.nearLandmark;
	}

	/** @param nearLandmark the nearLandmark to set */
	public void setNearLandmark(Boolean nearLandmark)
	{
		this.nearLandmark = nearLandmark;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// Includes the inherited asset, type and locate fields as well as the landmark fields.
		return "TScheduleCheckEvent ["
			+ "landmarkId=" + landmarkId
			+ ", landmarkName=" + landmarkName
			+ ", scheduleCheckId=" + scheduleCheckId
			+ ", nearLandmark=" + nearLandmark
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
