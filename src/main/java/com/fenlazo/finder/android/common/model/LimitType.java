/*
 * Kinds of usage limit, with parsing by exact constant name and a user-facing label for each kind.
 */
package com.fenlazo.finder.android.common.model;

public enum LimitType {

	CALL, DATA, MMS, PURCHASE, SMS;

	/**
	 * Convenience method to convert a String into a LimitType.
	 */
	public static LimitType fromString(String limitType) {
		return valueOf(limitType);
	}

	public static String toDisplayString(LimitType limitType) {
		// The label stays "unknown" only if a constant has no case; SMS shows as "Text".
		String s = "unknown";
		switch (limitType) {
		case CALL:
			s = "Call";
			break;
		case DATA:
			s = "Data";
			break;
		case MMS:
			s = "MMS";
			break;
		case PURCHASE:
			s = "Purchase";
			break;
		case SMS:
			s = "Text";
			break;
		}
		return s;
	}
	
	public static String toDisplayString(String sLimitType) {
		return toDisplayString(valueOf(sLimitType));
	}
}
