/*
 * Enumerates the carriers that select capability arrays and parent roles.
 */
package com.fenlazo.finder.android.common.model;

public enum Carrier {
	GENERIC,
	ATT,
	SPRINT,
	VERIZON
}
