package com.fenlazo.util.android;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

/**
 * Settings.Global is used on API 17 (JELLY_BEAN_MR1) and newer and Settings.System before that;
 * the key is fixed once, at class load.
 */
public class AirplaneUtil
{
	/**
	 * the key we use in the settings content provider to identify airplane
	 * mode. The behavior here is slightly different in JellyBean, and the
	 * field is deprecated as well, so we have the logic here to determine
	 * what the correct strings are.
	 */
	@SuppressLint("NewApi")
	public static final String airplaneModeKey =
		(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ?
				Settings.Global.AIRPLANE_MODE_ON  : Settings.System.AIRPLANE_MODE_ON;
}
