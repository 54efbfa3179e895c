/*
 * A phone activity event for calls that adds no fields of its own. Its full constructor hands
 * every argument unchanged to TPhoneActivityEvent, including the duration, phone number, contact
 * details, trust states and trusted flag. The caller chooses the event type rather than having it
 * fixed here.
 */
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

public class TCallActivityEvent extends TPhoneActivityEvent {

	public TCallActivityEvent() {
	}

	public TCallActivityEvent(TEventType type, Date dateRecorded, Long id, String assetId, TDeviceNumber deviceNumber,
							  TDuration duration, TTimeUnit originalPrecision, String phoneNumber,
							  Set<TActivityWindowType> activityWindowTypes, boolean contactKnown, String contactName, TContactNumberType contactNumberType, List<TContact> contacts, Set<TTrustState> trustStates, boolean trusted) {
		super(type, dateRecorded, id, assetId, deviceNumber, duration, originalPrecision, phoneNumber, activityWindowTypes, contactKnown, contactName, contactNumberType, contacts, trustStates, trusted);
	}

}
