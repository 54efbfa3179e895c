/*
 * Turns an uncaught exception into a crash report and then ends the process. uncaughtException
 * builds a text stack trace with the deepest cause printed first and optionally shows a popup. It
 * then records, through FenlaZoApplication.recordException, either a plain header line plus the
 * trace or a JSON object, as the format.exceptions.as.json setting selects. The popup getters are
 * hooks for subclasses, and by default no popup is shown. Failures while reporting are only
 * logged.
 */
package com.fenlazo.util.android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

/**
 * Class allowing for more ready handling of uncaught exceptions, if
 * you install this as your uncaught exception handler.
 */
public class LLUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
	private static void appendCauseChain(StringBuilder output, int indentLevel, Throwable t)
	{
		// Beyond this depth the stack frames are left out.
		final int MAX_INDENT_LEVEL = 7;

		// The cause is written before t itself, so the text runs from the deepest cause outward;
		// for t caused by c, it reads "Caused by: ", then c and its frames, a newline, then t and
		// its frames.
		Throwable cause = t.getCause();
		if (cause != null)
		{
			output.append("Caused by: ");
			appendCauseChain(output, indentLevel + 1, cause);
			output.append("\n");
		}

		output.append(t);

		// indentLevel counts causes down from the top throwable, so frames are dropped only for
		// causes more than seven levels deep.
		if (indentLevel > MAX_INDENT_LEVEL)
		{
			Log.info("Max Throwable depth (" + MAX_INDENT_LEVEL + ") exceeded, truncating stack trace");
			output.append("\n");
			output.append("   ... (truncated)");
		}
		else
		{
			StackTraceElement[] trace = t.getStackTrace();
			for (int i = 0; i < trace.length; i++)
			{
				output.append("\n");
				output.append("   at ");
				output.append(trace[i].toString());
			}
		}
	}

	private static void appendStackTrace(StringBuilder output, Throwable thr)
	{
		appendCauseChain(output, 0, thr);
	}

	private static String formatThrowable(Throwable thr) {
		StringBuilder sb = new StringBuilder();
		appendStackTrace(sb, thr);
		return sb.toString();
	}

	@Override
	@RequiresPermission
	public void uncaughtException(Thread thread, Throwable thr)
	{
		try
		{
			String stackTrace = formatThrowable(thr);
			String where = "[" + Log.getLocation(0, thr) + "]";
			String time = TimeUtil.format(TimeUtil.now());
			String title = getPopupTitle();
			String message = getPopupMessage();
			String buttonLabel = getPopupButton();

			String subject = "UNCAUGHT EXCEPTION IN " + thread + " @ " + where;
			String output;
			Log.debug("Caught exception in " + thread + " @ " + where + " " + thr, thr);
			if (shouldShowPopup())
				Popup.show(title, message, buttonLabel);

			String version = "[" + FenlaZoApplication.getVersion() + "]";
			String plainOutput = subject + " @ " + DeviceUtils.getDeviceInfo() + " @ " + version + " @ " + time + "\n"
					+ stackTrace;
			// plainOutput is built either way; this flag only decides which form is recorded.
			boolean formatAsJSON = Conf.getBoolean("format.exceptions.as.json", false);
			if (formatAsJSON)
			{
				output = formatAsJson("UNCAUGHT EXCEPTION", thread, thr);
			}
			else
			{
				output = plainOutput;
			}

			FenlaZoApplication.recordException(output);
		}
		catch (Throwable e)
		{
			Log.debug("Exception caught while handling uncaught exception", e);
		}
		finally
		{
			// This runs even when reporting fails, so the crashed thread never resumes.
			System.exit(-1); // kill off the crashed app
		}
	}

	/**
	 * Popup hooks for subclasses: by default the title is fixed, the message and button are null,
	 * and shouldShowPopup returns false.
	 */
	public String getPopupTitle()
	{
		return "Uncaught Exception";
	}

	public String getPopupMessage()
	{
		return null;
	}

	public String getPopupButton()
	{
		return null;
	}

	public boolean shouldShowPopup()
	{
		return false;
	}

    @RequiresPermission
    public static String formatAsJson(String type, Thread thread, Throwable thr)
	{
		final Context context = FenlaZoApplication.getAppContext();

		String stackTrace = formatThrowable(thr);
		String exceptionMessage = thr.getMessage();
		String where = Log.getLocation(0, thr);
		String time = TimeUtil.format(TimeUtil.now());
		
		String version = FenlaZoApplication.getVersion();
		String device = DeviceUtils.getDeviceInfo();
		String deviceId = DeviceUtils.getDeviceId(context);
        String phoneNumber = DeviceUtils.getPhoneNumber(context);
        String operator = DeviceUtils.getOperatorName(context);
        String timezone = DeviceUtils.getTimeZone();

		// The JSON is assembled by concatenation on one line, and every value, including nulls,
		// goes through quote.
		return "{ " +
			quote("type_") + ":" + quote(type) + ", " +
			quote("version_") + ":" + quote(version) + ", " +
			quote("device_") + ":" + quote(device) + ", " +
            quote("deviceId_") + ":" + quote(deviceId) + ", " +
            quote("phoneNumber_") + ":" + quote(phoneNumber) + ", " +
            quote("operator_") + ":" + quote(operator) + ", " +
            quote("where_") + ":" + quote(where) + ", " +
            quote("stacktrace_") + ":" + quote(stackTrace) + ", " +
            quote("exceptionMessage_") + ":" + quote(exceptionMessage) + ", " +
            quote("thread_") + ":" + quote(thread.toString()) + ", " +
            quote("timestamp_") + ":" + quote(time) + ", " +
            quote("timezone_") + ":" + quote(timezone) +
			" }";
	}

	/**
	 * Backslashes are doubled first so that the backslashes added afterwards for quotes and
	 * control characters are not doubled again; input a"b becomes "a\"b". String.valueOf turns
	 * null into the text null, so a missing value appears as the string "null" rather than JSON
	 * null.
	 */
	@NonNull
	private static String quote(String text) {
		// Escape characters that are not allowed raw inside a JSON string
		String escaped = String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
		return "\"" + escaped + "\"";
	}
}
