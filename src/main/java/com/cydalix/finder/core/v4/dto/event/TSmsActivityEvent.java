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
 * Phone activity for a text message, with no fields of its own.
 */
public class TSmsActivityEvent extends TPhoneActivityEvent
{
	/** No-arg Constructor */
	public TSmsActivityEvent()
	{
		super();
	}

	/**
	 * @param eventType
	 * @param dateRecorded
	 * @param assetId
	 * @param assetName
	 * @param deviceNumber
	 * @param duration ignored, an sms has no duration
	 * @param units ignored, an sms has no duration
	 * @param activityDirection
	 * @param activityWindowTypes
	 * @param blocked
	 * @param contactedMdn
	 * @param contactedMdnType
	 * @param contactsAtActivityTime
	 * @param contactTrustStates
	 * @param firstTimeContacted
	 */
	public TSmsActivityEvent(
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
		boolean firstTimeContacted)
	{
		// Duration and units are always replaced by null, whatever the caller passes, so an SMS
		// event never carries a duration. The Sets select the parent's Set constructor, which
		// copies window types and trust states into lists.
		super(eventType, dateRecorded, assetId, assetName, deviceNumber, null, null, activityDirection,
			activityWindowTypes, blocked, contactedMdn, contactedMdnType, contactsAtActivityTime, contactTrustStates,
			firstTimeContacted);

	}
}
