/*
 * Kinds of contact number a phone activity event can carry as its contactNumberType.
 */
package com.cydalix.finder.core.v4.dto.event;

public enum TContactNumberType {
	EMERGENCY,
	NORMAL,
	SYSTEM;
}
