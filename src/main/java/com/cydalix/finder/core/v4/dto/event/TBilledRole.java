/*
 * Roles a billing event can apply to, held in TBillingAssetEvent.roleType.
 */
package com.cydalix.finder.core.v4.dto.event;

public enum TBilledRole {
	PARENT,
	CHILD,
	PRIMARY_ACCOUNT_HOLDER;
}
