package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TActivityWindowType;
import com.cydalix.finder.core.v4.dto.TContact;
import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TTimeUnit;
import com.cydalix.finder.core.v4.dto.TTrustState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Fields shared by SMS, call and MMS activity events.
 */
public class TPhoneActivityEvent extends TActivityEvent
{
	/** direction of the activity */
	protected String activityDirection;
	/** true if the activity was blocked */
	protected boolean blocked;
	/** the mdn of the contact */
	protected String contactedMdn;
	/** type of mdn */
	protected TContactNumberType contactedMdnType;
	/** the list of contacts associated with contactedMdn at activity time */
	protected List<TContact> contactsAtActivityTime;
	/** the list of trust states for the contactsAtActivityTime */
	protected List<TTrustState> contactTrustStates;
	/** true if first time contacted on asset */
	protected boolean firstTimeContacted;

	/** No-arg Constructor */
	public TPhoneActivityEvent()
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
	 */
	public TPhoneActivityEvent(
		TEventType eventType,
		Date dateRecorded,
		Long assetId,
		String assetName,
		TDeviceNumber deviceNumber,
		TDuration duration,
		TTimeUnit units,
		String activityDirection,
		List<TActivityWindowType> activityWindowTypes,
		boolean blocked,
		String contactedMdn,
		TContactNumberType contactedMdnType,
		List<TContact> contactsAtActivityTime,
		List<TTrustState> contactTrustStates,
		boolean firstTimeContacted)
	{
		// This constructor keeps the caller's lists as they are, with no copying and no null
		// check. Null, empty and duplicate entries all go through.
		super(eventType, dateRecorded, assetId, assetName, deviceNumber, duration, units, activityWindowTypes);
		this.activityDirection = activityDirection;
		this.blocked = blocked;
		this.contactedMdn = contactedMdn;
		this.contactedMdnType = contactedMdnType;
		// Shared with the caller: changing the list after construction changes this event, and the
		// reverse.
		this.contactsAtActivityTime = contactsAtActivityTime;
		// Kept as a separate list from contactsAtActivityTime. No code here checks that the two
		// lists have the same length or order.
		this.contactTrustStates = contactTrustStates;
		this.firstTimeContacted = firstTimeContacted;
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
	 */
	public TPhoneActivityEvent(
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
		// Set variant. Window types and trust states are copied into new ArrayLists in the Set's
		// iteration order. Null stays null and an empty set becomes an empty list.
		// contactsAtActivityTime is not copied and still shares the caller's list.
		this(
			eventType,
			dateRecorded,
			assetId,
			assetName,
			deviceNumber,
			duration,
			units,
			activityDirection,
			activityWindowTypes == null ? null : new ArrayList<TActivityWindowType>(activityWindowTypes),
			blocked,
			contactedMdn,
			contactedMdnType,
			contactsAtActivityTime,
			contactTrustStates == null ? null : new ArrayList<TTrustState>(contactTrustStates),
			firstTimeContacted);
	}

	/** @return the activityDirection */
	public String getActivityDirection()
	{
		return this.activityDirection;
	}

	/** @param activityDirection the activityDirection to set */
	public void setActivityDirection(String activityDirection)
	{
		// Free-form string with no check against any set of allowed values.
		this.activityDirection = activityDirection;
	}

	/** @return the blocked */
	public boolean isBlocked()
	{
		// The no-arg constructor leaves this false, the same value as an unblocked activity.
		return this.blocked;
	}

	/** @param blocked the blocked to set */
	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
	}

	/** @return the contactedMdn */
	public String getContactedMdn()
	{
		return this.contactedMdn;
	}

	/** @param contactedMdn the contactedMdn to set */
	public void setContactedMdn(String contactedMdn)
	{
		this.contactedMdn = contactedMdn;
	}

	/** @return the contactedMdnType */
	public TContactNumberType getContactedMdnType()
	{
		return this.contactedMdnType;
	}

	/** @param contactedMdnType the contactedMdnType to set */
	public void setContactedMdnType(TContactNumberType contactedMdnType)
	{
		this.contactedMdnType = contactedMdnType;
	}

	/** @return the contactsAtActivityTime */
	public List<TContact> getContactsAtActivityTime()
	{
		return this.contactsAtActivityTime;
	}

	/** @param contactsAtActivityTime the contactsAtActivityTime to set */
	public void setContactsAtActivityTime(List<TContact> contactsAtActivityTime)
	{
		this.contactsAtActivityTime = contactsAtActivityTime;
	}

	/** @return the contactTrustStates */
	public List<TTrustState> getContactTrustStates()
	{
		// Returns the stored list itself, so callers can modify the event's state through it.
		return this.contactTrustStates;
	}

	/** @param contactTrustStates the contactTrustStates to set */
	public void setContactTrustStates(List<TTrustState> contactTrustStates)
	{
		this.contactTrustStates = contactTrustStates;
	}

	/** @return the firstTimeContacted */
	public boolean isFirstTimeContacted()
	{
		return this.firstTimeContacted;
	}

	/** @param firstTimeContacted the firstTimeContacted to set */
	public void setFirstTimeContacted(boolean firstTimeContacted)
	{
		this.firstTimeContacted = firstTimeContacted;
	}
}
