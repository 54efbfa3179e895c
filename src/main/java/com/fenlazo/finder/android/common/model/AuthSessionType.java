/*
 * Lists the kinds of session an authentication can open, parsed by exact constant name.
 */
package com.fenlazo.finder.android.common.model;

public enum AuthSessionType {
	DEMO_SIGNUP,
	RESET_PASSWORD,
	SIGN_UP,
	STANDARD,
	SUPERUSER;

	public static AuthSessionType fromString(String stringEnum) {
		return valueOf(stringEnum);
	}
}
