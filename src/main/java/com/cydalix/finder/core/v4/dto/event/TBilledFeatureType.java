/*
 * Feature kinds a billing event can name, held in TBillingAssetEvent.serviceType.
 */
package com.cydalix.finder.core.v4.dto.event;

public enum TBilledFeatureType {
	DWD,
	LOCATOR,
	UNKNOWN;
}
