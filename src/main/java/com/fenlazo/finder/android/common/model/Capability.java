/*
 * Names the features an asset can support and groups them into fixed arrays: a sparkle list, one
 * list per supported carrier and one legacy list. The lookups pick an array by carrier and return
 * the shared static array itself. Writing into a returned array therefore changes it for every
 * later caller.
 */
package com.fenlazo.finder.android.common.model;

public enum Capability {
	ACTIVITY_CALL_INC,
	ACTIVITY_CALL_OUT,
	ACTIVITY_MMS_INC,
	ACTIVITY_MMS_OUT,
	ACTIVITY_SMS_INC,
	ACTIVITY_SMS_OUT,
	APP_BLACKLIST,
	APP_LIST,
	APP_USAGE,
	ASSET_DETAILS,
	CONTACT_BLACKLIST,
	CONTACT_LIST,
	DETECT_CLIENT_GPS_DISABLED,
	DRIVING_DETECTION,
	DWD_LOCKING,
	FORCE_CLIENT_GPS_ON,
	LIMIT_CALL,
	LIMIT_DATA,
	LIMIT_MMS,
	LIMIT_PURCHASE,
	LIMIT_SMS,
	LOCATE,
	LOCK_APP_WHITELIST,
	LOCK_CONTACT_WHITELIST,
	LOCK_DATA,
	LOCK_ON_DEMAND,
	LOCK_SCHEDULED,
	LOCK_SMS_AUTO_REPLY,
	REQUIRED_CLIENT_CAPABILITIES;

	public static Capability fromString(String stringEnum) {
		// Throws IllegalArgumentException for any text that is not an exact constant name.
		return valueOf(stringEnum);
	}

	private static Capability[] SPARKLE_CAPABILITIES = new Capability[] {
		Capability.ACTIVITY_CALL_INC,
		Capability.ACTIVITY_CALL_OUT,
		Capability.ACTIVITY_MMS_INC,
		Capability.ACTIVITY_MMS_OUT,
		Capability.ACTIVITY_SMS_INC,
		Capability.ACTIVITY_SMS_OUT,
		Capability.APP_LIST,
		Capability.APP_USAGE,
		Capability.CONTACT_LIST,
		Capability.LOCK_APP_WHITELIST,
		Capability.LOCK_CONTACT_WHITELIST,
		Capability.LOCK_ON_DEMAND,
		Capability.LOCK_SCHEDULED,
		Capability.REQUIRED_CLIENT_CAPABILITIES
	};

	public static Capability[] sparkleCapabilities() {
		return SPARKLE_CAPABILITIES;
	}

	private static Capability[] SMC_CAPABILITIES = new Capability[] {
		Capability.REQUIRED_CLIENT_CAPABILITIES
	};

	private static Capability[] VFB_CAPABILITIES = new Capability[] {
		Capability.ACTIVITY_CALL_INC,
		Capability.ACTIVITY_CALL_OUT,
		Capability.ACTIVITY_MMS_INC,
		Capability.ACTIVITY_MMS_OUT,
		Capability.ACTIVITY_SMS_INC,
		Capability.ACTIVITY_SMS_OUT,
		Capability.CONTACT_LIST
	};

	private static Capability[] ATT_CAPABILITIES = new Capability[] {
		Capability.ACTIVITY_CALL_INC,
		Capability.ACTIVITY_CALL_OUT,
		Capability.ACTIVITY_MMS_INC,
		Capability.ACTIVITY_MMS_OUT,
		Capability.ACTIVITY_SMS_INC,
		Capability.ACTIVITY_SMS_OUT,
		Capability.CONTACT_LIST,
		Capability.LOCK_CONTACT_WHITELIST,
		Capability.LOCK_ON_DEMAND,
		Capability.LOCK_SCHEDULED,
		Capability.LIMIT_PURCHASE,
		Capability.LIMIT_SMS,
		Capability.LOCK_DATA
	};

	/**
	 * Read only through legacyCapabilities.
	 */
	private static Capability[] ATT_LEGACY_CAPABILITIES = new Capability[] {
		Capability.CONTACT_LIST,
		Capability.LOCK_ON_DEMAND,
		Capability.LOCK_SCHEDULED,
		Capability.ASSET_DETAILS,
		Capability.LIMIT_CALL,
		Capability.LIMIT_SMS,
		Capability.LIMIT_MMS,
		Capability.LIMIT_PURCHASE
	};

	/**
	 * Three carrier constants map to their own arrays. GENERIC matches no case and returns null,
	 * and a null carrier throws NullPointerException at the switch, so callers must handle both
	 * cases.
	 */
	public static Capability[] capabilitiesByCarrier(Carrier carrier) {
		Capability[] result = null;
		switch (carrier) {
		case SPRINT:
			result = SMC_CAPABILITIES;
			break;
		case VERIZON:
			result = VFB_CAPABILITIES;
			break;
		case ATT:
			result = ATT_CAPABILITIES;
			break;
		}
		return result;
	}

	/**
	 * Only one carrier constant has a legacy list; every other value, including null, yields null
	 * because the check is an identity comparison.
	 */
	public static Capability[] legacyCapabilities(Carrier carrier) {
		Capability[] result = null;
		if (carrier == Carrier.ATT) {
			result = ATT_LEGACY_CAPABILITIES;
		}
		return result;
	}

}
