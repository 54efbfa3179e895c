package com.fenlazo.util.debug;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.RequiresPermission;

import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.Popup;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * these assertions/checks can
 * be put in the flow of logic as a sentinel that something
 * really should not happen.
 * These are relatively quiet unless the assertion actually fails.
 *
 * a failed assertion is reported through:
 *  Log.e() and the application, once per place it fails at
 *  a popup, if "popup.assert" is configured
 */
public class Test {

    /**
     * One entry per failing caller location. Entries are never removed, so each place reports once
     * for the life of the process.
     */
    private static Set<String> loggedAssertions = new HashSet<>();

	@RequiresPermission
	public static void check(boolean condition, String msg) {
		reportAssertion(condition, msg);
	}

    @RequiresPermission
    public static void fail(String msg) {
		reportAssertion(false, msg);
	}

    @RequiresPermission
    public static void failWithCause(String msg, Throwable t) {
        reportAssertion(false, msg + " caused by " + t.toString());
    }

    /**
     * reports the assertion if the condition is false.
     * @param condition
     * @param msg
     */
    @RequiresPermission
    private static void reportAssertion(boolean condition, String msg) {
		if (!condition) {
			// This location is the key for the once-per-place rule, so failures at different
			// places report separately.
			String where = Log.getCallerLocation();
            boolean thisIsFirstChance;
            if (loggedAssertions.contains(where)) {
                // already reported from this place.
                thisIsFirstChance = false;
            } else {
                thisIsFirstChance = true;
                loggedAssertions.add(where);
            }
            // get the stack so we can print it. we will discard the first
            // two levels... they are in this file.
            StringBuilder callStack = new StringBuilder();
            StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
            // Frame 0 is reportAssertion and frame 1 is check, fail or failWithCause, so the trace
            // starts at the caller.
            for (int i = 2; i < stackTraceElements.length; i++) {
                callStack.append("\n");
                callStack.append("   at ");
                callStack.append(stackTraceElements[i].toString());
            }
            String whereBracketed = "["+where+"]";
            String when = TimeUtil.formatTime(TimeUtil.now());
            if (thisIsFirstChance) {
                Log.e("Unexpected condition @ " + whereBracketed + " " + msg);
            }
            // The popup is shown on every failure when configured, not only the first one at a
            // place.
            if ((Conf.getBoolean("popup.assert", false))) {
                Popup.show("Assertion failed", whereBracketed + "\n" + when + "\n" + msg + "\n" + callStack.toString());
            }
            // reportError runs only on the first failure per place, like the log line above.
            if (thisIsFirstChance) {
                String versionBracketed = "[" + FenlaZoApplication.getVersion() + "]";
                String errorMsg = "ASSERTION FAILED @ " + whereBracketed + " @ " + versionBracketed + " @ " + when + " " + msg + callStack.toString();
                // The JSON form replaces the plain message, with the same details plus device
                // data.
                if (Conf.getBoolean("format.exceptions.as.json", false)) {
					String stacktrace = callStack.toString();
                    Context context = FenlaZoApplication.getAppContext();
                    String deviceType = DeviceUtils.getDeviceType();
                    String deviceID = DeviceUtils.getDeviceId(context);
                    String number = DeviceUtils.getPhoneNumber(context);
                    String operator = DeviceUtils.getOperatorName(context);
                    // The account email is read only when GET_ACCOUNTS is granted; otherwise it is
                    // "unknown".
                    String email = context.checkCallingOrSelfPermission("android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_GRANTED ?
                            DeviceUtils.getEmail(context) :
                            "unknown";
                    errorMsg = "{ " +
                            quote("type") + ":" + quote("ASSERTION FAILED") + ", " +
                            quote("where") + ":" + quote(whereBracketed) + ", " +
                            quote("version") + ":" + quote(versionBracketed) + ", " +
                            quote("timestamp_") + ":" + quote(when) + ", " +
                            quote("message") + ":" + quote(msg) + ", " +
                            quote("stacktrace") + ":" + quote(stacktrace) + ", " +
                            quote("device")+ ":" +quote(deviceType) + ", " +
                            quote("deviceId")+ ":" +quote(deviceID) + ", " +
                            quote("phoneNumber")+ ":" +quote(number) + ", " +
                            quote("operator")+ ":" +quote(operator) + ", " +
                            quote("email")+ ":" +quote(email) + " }";
                }
				FenlaZoApplication.reportError(errorMsg);
			}
		}
	}


    // used for quoting an element in the json exception data.
    private static String quote(String s) {
        // Only adds the surrounding quotes; characters inside s are left as they are.
        return "\""+s+"\"";
    }
}
