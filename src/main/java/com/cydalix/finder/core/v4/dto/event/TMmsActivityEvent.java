package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TActivityWindowType;
import com.cydalix.finder.core.v4.dto.TContact;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TTimeUnit;
import com.cydalix.finder.core.v4.dto.TTrustState;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Phone activity with the MMS size added. Duration and units pass through unchanged, unlike the
 * SMS event, which drops them.
 */
public class TMmsActivityEvent extends TPhoneActivityEvent
{
	/** The size in bytes of the mms */
	protected long sizeBytes;

	/** No-arg Constructor */
	public TMmsActivityEvent()
	{
		super();
	}

	/**
	 * @param eventType
	 * @param dateRecorded
	 * @param assetId
	 * @param assetName
	 * @param deviceNumber
	 * @param duration
	 * @param units
	 * @param activityDirection
	 * @param activityWindowTypes
	 * @param blocked
	 * @param contactedMdn
	 * @param contactedMdnType
	 * @param contactsAtActivityTime
	 * @param contactTrustStates
	 * @param firstTimeContacted
	 * @param sizeBytes
	 */
	public TMmsActivityEvent(
		TEventType eventType,
		Date dateRecorded,
		Long assetId,
		String assetName,
		TDeviceNumber deviceNumber,
		TDuration duration,
		TTimeUnit units,
		String activityDirection,
		Set<TActivityWindowType> activityWindowTypes,
		boolean blocked,
		String contactedMdn,
		TContactNumberType contactedMdnType,
		List<TContact> contactsAtActivityTime,
		Set<TTrustState> contactTrustStates,
		boolean firstTimeContacted,
		long sizeBytes)
	{
		// The arguments are Sets, so the Set constructor of the parent runs and copies window
		// types and trust states into new lists.
		super(eventType, dateRecorded, assetId, assetName, deviceNumber, duration, units, activityDirection,
			activityWindowTypes, blocked, contactedMdn, contactedMdnType, contactsAtActivityTime, contactTrustStates,
			firstTimeContacted);
		// Primitive with no range check: the no-arg constructor leaves it 0, and a negative value
		// is stored as given.
		this.sizeBytes = sizeBytes;
	}

	/** @return the sizeBytes */
	public long getSizeBytes()
	{
		return sizeBytes;
	}

	/** @param sizeBytes the sizeBytes to set */
	public void setSizeBytes(long sizeBytes)
	{
		this.sizeBytes = sizeBytes;
	}
}
