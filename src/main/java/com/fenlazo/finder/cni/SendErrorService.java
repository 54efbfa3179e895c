package com.fenlazo.finder.cni;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.fenlazo.finder.android.common.model.FinderApiResponse;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.JsonUtil;
import com.fenlazo.util.android.AndroidUtil;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.LLUncaughtExceptionHandler;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Background service that handles sending errors and exceptions to server
 */
public class SendErrorService extends IntentService {
	
	/**
	 * Set true by start() and false by stop(); read at the end of each run to decide whether to
	 * schedule the next one.
	 */
	private static volatile Boolean periodicSendEnabled = false;

	public SendErrorService() {
		super("SendErrorService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Runs on the IntentService worker thread. It drains three stored lists in order: exceptions,
	 * assertions, then error cases. An entry is removed only after the server answers OK, so
	 * failed entries are retried on a later run.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		
		// if error reporting is disabled exit immediately
		if (!Conf.getBoolean("enable.crash.reporting", true)) {
			// Returning here leaves any alarm that is already set in place and schedules no new
			// one.
			return;
		}
		
		//----  Cancel pending alarm, it is set again after the run if periodic sending is enabled
		cancelAlarm(this);
		
		//----  Collect and send system exceptions
		{
			// Get list of all exceptions to send
			DataStore ds = CNIApplication.getDataStore();
			// A null or empty map means there is nothing stored to send.
			Map<String, String> errorLogs = ds.getList(DataStore.getExceptionsPrefsName());
			
			// Go through list and try to send one-by-one
			if (errorLogs != null && errorLogs.size() > 0) 
			{
				// Each entry is sent on its own, so one failure does not block the rest. The key
				// is what removes it from the list.
				for (Entry<String, String> entry : errorLogs.entrySet()) {

					String key = entry.getKey();
					String errorStr = entry.getValue();
					
					// Send exception to Service
					FinderApiResponse response = FinderApi.getConnection().sendError(reportFields(errorStr));
					
					// If successful sending to server then remove from flat list
					if (response == FinderApiResponse.OK) 
					{
						// Remove exception from flatlist
						ds.removeValue(DataStore.getExceptionsPrefsName(), key);
					}
					else
					{
						// Required to keep on prefs until sent to server
						Log.d("Exception not sent to server, will stay stored for later resending");
					}
				}
			}
		}
		
		//----  Collect and send assertion exceptions
		{
			// Get list of all exceptions to send
			DataStore ds = CNIApplication.getDataStore();
			// Same pattern as above, applied to the assertions list.
			Map<String, String> errorLogs = ds.getList(DataStore.getAssertionFailuresPrefsName());
			
			// Go through list and try to send one-by-one
			if (errorLogs != null && errorLogs.size() > 0) {
				for (Entry<String, String> entry : errorLogs.entrySet()) {

					String key = entry.getKey();
					String errorStr = entry.getValue();
					
					// Send exception to Service
					FinderApiResponse response = FinderApi.getConnection().sendError(reportFields(errorStr));
					
					// If successful sending to server then remove from flat list
					if (response == FinderApiResponse.OK) 
					{
						// Remove exception from flatlist
						ds.removeValue(DataStore.getAssertionFailuresPrefsName(), key);
					}
					else
					{
						// Required to keep on prefs until sent to server
						Log.d("Assertion failure not sent to server, will stay stored for later resending");
					}
				}
			}
		}
		
		//---- Collect and send error case exceptions
		{
			// Get list of all exceptions to send

			DataStore ds = CNIApplication.getDataStore();
			// Same pattern again, applied to the error cases list.
			Map<String, String> errorLogs = ds.getList(DataStore.getErrorCasesPrefsName());
			
			// Go through list and try to send one-by-one
			if (errorLogs != null && errorLogs.size() > 0)
			{
				for (Entry<String, String> entry : errorLogs.entrySet()) {

					String key = entry.getKey();
					String errorStr = entry.getValue();
					
					// Send exception to Service
					FinderApiResponse response = FinderApi.getConnection().sendError(JsonUtil.jsonToStringMap(errorStr));
					
					// If successful sending to server then remove from flat list
					if (response == FinderApiResponse.OK) 
					{
						// Remove exception from flatlist
						ds.removeValue(DataStore.getErrorCasesPrefsName(), key);
					}
					else
					{
						// Required to keep on prefs until sent to server
						Log.d("Error case not sent to server, will stay stored for later resending");
					}
				}
			}
		}
		
		// Reschedule service if required
		if (periodicSendEnabled) 
		{
			// Get send period
			long delay = Conf.getLong("SEND_ERRORS_PERIOD_MS");
	
			// Reschedule service
			PendingIntent pending = createServiceIntent(this);
			// The delay counts from now in elapsed realtime, so wall-clock changes do not shift
			// it. For example, a period of 60000 at elapsed time 1000000 fires at 1060000.
			// ELAPSED_REALTIME does not wake the device, so the run waits until the device is
			// awake.
			AlarmManager alarm = ((AlarmManager) this.getSystemService(Context.ALARM_SERVICE));
			alarm.cancel(pending);
			alarm.set(AlarmManager.ELAPSED_REALTIME, delay + SystemClock.elapsedRealtime(), pending);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
//------------------------------------------------------------------------------
// Control operations
//------------------------------------------------------------------------------
	/**
	 * Cancels the next retry alarm
	 */
	private static void cancelAlarm(Context context) {
		// The PendingIntent built here must match the one the alarm was set with, or the cancel
		// has no effect.
		PendingIntent pending = SendErrorService.createServiceIntent(context);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pending);
	}
	
	/**
	 * The same request code 0 and the same target class always give a matching PendingIntent,
	 * which lets cancelAlarm and the reschedule refer to one alarm.
	 */
	private static PendingIntent createServiceIntent(Context context) {
		return PendingIntent.getService(context, 0, new Intent(context, SendErrorService.class), PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Starts the service
	 */
	public static void start(Context context) {

		// Set variable for periodic send enabled
		synchronized (SendErrorService.class) 
		{
			// The flag is set before the service starts, so the first run reschedules itself.
			periodicSendEnabled = true;
		}

		Intent i = new Intent(context, SendErrorService.class);
		
		AndroidUtil.startService(context, i);
	}
	
	/**
	 * Stops the service
	 */
	public static void stop(Context context) {

		// Set variable for periodic send disabled
		synchronized (SendErrorService.class) 
		{
			periodicSendEnabled = false;
		}

		// A run that has already passed its final flag check may still set the alarm once more.
		cancelAlarm(context);
	}
	
//------------------------------------------------------------------------------
// Public methods for adding errors to queue
//------------------------------------------------------------------------------

	public static void reportException(Throwable ex) 
	{
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		String exceptionAsString = sw.toString();

		// Get details of exception
		String exceptionTitle = exceptionAsString.substring(0, exceptionAsString.indexOf("\n"));

		//---- Build description of the swallowed exception
		String exceptionDetails = new StringBuilder("swallowed exception ").append(exceptionTitle)
				.append(" @ ").append(DeviceUtils.getDeviceInfo())
				.append(" @ ").append("[" + FenlaZoApplication.getVersion() + "]")
				.append(" @ ").append(TimeUtil.format(TimeUtil.now()))
				.append("\n").append(exceptionAsString).toString();

		{
			// If Config is set for JSON exception data then write out object
			if (Conf.getBoolean("format.exceptions.as.json", false))
			{
				// With JSON enabled, the plain-text description is replaced entirely; the title
				// still comes from the plain stack trace.
				exceptionDetails = LLUncaughtExceptionHandler.formatAsJson("submitted exception", Thread.currentThread(), ex);
			}

			// Add details to data store for sending later
			DataStore ds = CNIApplication.getDataStore();	
			// This only stores the error. It is sent on the next run of this service.
			ds.putExceptionValue(exceptionTitle, exceptionDetails);
		}
	}


	/**
	 * A stored JSON report's fields; a plain-text report (JSON formatting off) goes whole as its
	 * stack trace.
	 */
	private static Map<String, String> reportFields(String errorStr) {
		return errorStr.startsWith("{") ? JsonUtil.jsonToStringMap(errorStr) : Collections.singletonMap("stacktrace_", errorStr);
	}
}
