package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.location.TLocateData;
import com.cydalix.finder.core.v4.dto.location.TLocateError;

import java.util.Date;

/**
 * Holds the result of one locate request. The constructor accepts either or both of locateData and
 * locateError as null, and nothing here checks that exactly one is set.
 */
public class TLocationEvent extends TAssetEvent
{
	/** The locate data of this request */
	protected TLocateData locateData;
	/** The locate error of this request */
	protected TLocateError locateError;

	/** No-arg Constructor */
	public TLocationEvent()
	{
		super();
	}

	/**
	 * @param eventType
	 * @param dateRecorded
	 * @param assetId
	 * @param assetName
	 * @param deviceNumber
	 * @param locateData
	 * @param locateError
	 */
	public TLocationEvent(
		TEventType eventType,
		Date dateRecorded,
		Long assetId,
		String assetName,
		TDeviceNumber deviceNumber,
		TLocateData locateData,
		TLocateError locateError)
	{
		super(eventType, dateRecorded, assetId, assetName, deviceNumber);
		this.locateData = locateData;
		this.locateError = locateError;
	}

	/** @return the locateData */
	public TLocateData getLocateData()
	{
		return locateData;
	}

	/** @param locateData the locateData to set */
	public void setLocateData(TLocateData locateData)
	{
		this.locateData = locateData;
	}

	/** @return the locateError */
	public TLocateError getLocateError()
	{
		return locateError;
	}

	/** @param locateError the locateError to set */
	public void setLocateError(TLocateError locateError)
	{
		this.locateError = locateError;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// Lists only the two locate fields, not the inherited asset fields; subclasses that want
		// those override this.
		return "TLocationEvent ["
			+ "locateData=" + locateData
			+ ", locateError=" + locateError
			+ "]";
	}
}
