/*
 * Records a billing change for an asset. The constructor fixes the event type to BILLING_ASSET and
 * stores the billing event kind, the billed feature and the billed role.
 */
package com.cydalix.finder.core.v4.dto.event;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;

import java.util.Date;

public final class TBillingAssetEvent extends TAssetEvent {

	protected TBillingEventType eventType;
	protected TBilledFeatureType serviceType;

	protected TBilledRole roleType;

	public TBillingAssetEvent() {
	}

	public TBillingAssetEvent(Date dateRecorded, Long id, String assetId, TDeviceNumber deviceNumber, TBillingEventType eventType, TBilledFeatureType serviceType, TBilledRole roleType) {
		super(TEventType.BILLING_ASSET, dateRecorded, id, assetId, deviceNumber);
		this.eventType = eventType;
		this.serviceType = serviceType;
		this.roleType = roleType;
	}

	@Override
	public final String toString() {
		return "TBillingAssetEvent [eventType=" + eventType + ", serviceType=" + serviceType + ", roleType=" + roleType +  "]";
	}

}
