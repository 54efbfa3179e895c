package com.fenlazo.util.android;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.telephony.SmsManager;
import android.util.Pair;

import com.fenlazo.util.debug.Log;
import com.fenlazo.util.debug.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMSSender IntentService to be called with an intent that includes the data Uri
 * as well as the extras of msg and dest. Also provides methods for
 * retrying and cancelling SMS sends.
 */
public class SMSSender extends IntentService {


    private static final Pattern uriPattern = Pattern.compile("(.*)://(.*)/(\\d+)");



    /** Creates a IntentService. */
    public SMSSender() {
        super("SMSSender");
    }

    /**
     * Do work using the extras found in the intent.
     * If this is a resend, check for a key/value pair in the shared prefs, and if
     * found run the SMSManager code, otherwise nothing.
     *
     * @param intent The value passed to {@link
     *               android.content.Context#startService(Intent)}.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only retry alarms built by retrySms and retryDataSms carry this action.
            if ("com.fenlazo.util.android.SMSSender.SEND".equals(action)) {
                final Uri uri = intent.getData();

                final String destination = intent.getStringExtra("dest");

                // handle resending of data sms
                final byte[] bmsg = intent.getByteArrayExtra("bmsg");

                if(bmsg == null) {
                    final String message = intent.getStringExtra("msg");
                    sendSms(this, uri, destination, message);
                } else {
                    final short port = intent.getShortExtra("port", (short) 0);

                    // A data message with port 0 is dropped without any log entry.
                    if(port != 0) {
                        sendDataSms(this, uri, destination, port, bmsg);
                    }
                }
            } else {
                Log.warn("SMSSender received unexpected intent action: " + action);
            }
        } else {
            Log.warn("SMSSender received null intent");
        }
    }

    /**
     * Send or re-send an SMS
     *
     * @param uri     the Uri used to identify this retry
     * @param destination the destination phone number
     * @param message the message to send
     */
    private static void sendSms(final Context context, final Uri uri, final String destination, final String message) {

        // Missing content is rejected before the retry record is checked.
        if (destination == null || message == null) {
            Log.warn("SMS send rejected, b/c we do not have sufficient info to send");
            return;
        }

        Log.info("Sending SMS to " + destination);

        final SharedPreferences prefs = context.getSharedPreferences(SMSSender.class.getName(), 0);

        final String uriString = uri.toString();

        // the prefs do not exist, re-send not allowed
        if (!prefs.contains(uriString)) {
            return;
        }

        final Intent intent2Report = new Intent(context, SMSSendResultReceiver.class);
        intent2Report.putExtra("dest", destination);
        intent2Report.putExtra("msg", message);
        intent2Report.setData(uri);

        // With request code 0 and no flags, any existing broadcast for the same receiver and Uri
        // is reused.
        final PendingIntent pendingIntent2Report = PendingIntent.getBroadcast(context, 0, intent2Report, 0);

        final SmsManager manager = SmsManager.getDefault();
        // The sent-status PendingIntent leads to SMSSendResultReceiver, which either cancels the
        // record or schedules the next retry.
        manager.sendTextMessage(destination, null, message, pendingIntent2Report, null);
    }

    /**
     * Send a data SMS to the designated destination with the provided information.
     *
     * @param destination the destination phone number
     * @param bmsg        the byte array  of data
     */
    private static void sendDataSms(final Context context, final Uri uri,
                                    final String destination, final short port, final byte[] bmsg) {

        if (destination == null || bmsg == null) {
            Log.warn("SMS send rejected, b/c we do not have sufficient info to send");
            return;
        }

        Log.info("Sending SMS to " + destination);

        final SharedPreferences prefs = context.getSharedPreferences(SMSSender.class.getName(), 0);

        final String uriString = uri.toString();

        // the prefs do not exist, re-send not allowed
        if (!prefs.contains(uriString)) {
            return;
        }

        final Intent intent2Report = new Intent(context, SMSSendResultReceiver.class);
        intent2Report.putExtra("dest", destination);
        intent2Report.putExtra("bmsg", bmsg);
        intent2Report.putExtra("port", port);
        intent2Report.setData(uri);

        final PendingIntent pendingIntent2Report = PendingIntent.getBroadcast(context, 0, intent2Report, 0);

        final SmsManager manager = SmsManager.getDefault();
        // The same report intent is passed as both the sent and the delivery intent, so
        // SMSSendResultReceiver can be called twice for one data message.
        manager.sendDataMessage(destination, null, port, bmsg, pendingIntent2Report, pendingIntent2Report);
    }


    /**
     * Given the uri, cancel any retries associated with it and
     * delete the key/value pair.
     *
     * @param uri the broadcast Uri
     */
    @RequiresPermission
    public static void cancelPending(final Context context, final Uri uri) {

        // See if we can cancel, if not, remove the record so that we won't retry.
        if (!cancelRetriesForScheme(context, uri)) {
            removeRecord(context, uri);
        }
    }

    /**
     * Given the following info, if warranted, resend the SMS using an intervening IntentService.
     * Otherwise, drop it.
     *
     * @param uri     the Uri
     * @param destination the final destination of the message
     * @param message the message to send
     */
    @RequiresPermission
    public static boolean retrySms(final Context context, final Uri uri,
                                   final String destination, final String message) {

        boolean retried = false;

        if (destination == null || message == null) {
            Log.warn("SMS send failed, but we do not have sufficient info to resend");
            removeRecord(context, uri);
            return retried;
        }

        final SharedPreferences prefs = context.getSharedPreferences(SMSSender.class.getName(), 0);

        final String uriString = uri.toString();

        // the prefs do not exist, re-send not allowed
        if (!prefs.contains(uriString)) {
            Log.info("Unable to find retry record for URI " + uriString + ".  " +
                    "This likely means that the send was canceled.  Will not retry.");
            return retried;
        }

        // The record holds the number of retries already scheduled. Because the key exists, the -1
        // default is not used here.
        final int x = prefs.getInt(uriString, -1);
        // Retries are allowed while the stored count is 0 through 6, so at most seven resends
        // follow one record.
        if (x > 6) {
            Log.warn("Max retries exceeded, not attempting to resend SMS: " + uriString);
            removeRecord(context, uri);
            return retried;
        }

        // commit writes synchronously, so the raised count is stored before the alarm can fire.
        prefs.edit().putInt(uriString, x + 1).commit();

        // calculate when we should re-send, but wait at least 15sec.
        long delay = Math.max(15000L, (long) ((1 << x) * 30000L * Math.random()));

        // no uri, send directly, no retry possible
        if (uri == null) {
            Log.warn("Unable to get URI, which is needed for SMS retry.  " +
                    "Will send immediately and not retry on failure.");
            sendSms(context, uri, destination, message);
        }
        // send immediately
        else if (delay <= 0) {
            sendSms(context, uri, destination, message);
        }
        // delay the send
        else {
            Intent intent = new Intent(context, SMSSender.class);
            intent.setAction("com.fenlazo.util.android.SMSSender.SEND");
            intent.putExtra("dest", destination);
            intent.putExtra("msg", message);
            intent.setData(uri);
            // Only the action, the data Uri and the component identify this alarm, since extras
            // are ignored when intents are compared. That lets cancelRetriesForScheme rebuild it
            // without extras.
            final PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, so a due retry can run late while the
            // device sleeps.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay,
                    pendingIntent);
        }
        retried = true;
        return retried;
    }

    /**
     * Given the following info, if warranted, resend the SMS using an intervening IntentService.
     * Otherwise, drop it.
     *
     * @param uri     the Uri
     * @param destination the final destination of the message
     * @param bmsg    the byte array message to send
     */
    @RequiresPermission
    public static boolean retryDataSms(final Context context, final Uri uri,
                                       final String destination, final short port, final byte[] bmsg) {

        boolean retried = false;

        if (destination == null || bmsg == null) {
            Log.warn("SMS send failed, but we do not have sufficient info to resend");
            removeRecord(context, uri);
            return retried;
        }

        final SharedPreferences prefs = context.getSharedPreferences(SMSSender.class.getName(), 0);

        final String uriString = uri.toString();

        // the prefs do not exist, re-send not allowed
        if (!prefs.contains(uriString)) {
            Log.info("Unable to find retry record for URI " + uriString + ".  " +
                    "This likely means that the send was canceled.  Will not retry.");
            return retried;
        }

        // The count is shared with retrySms, so both paths use the same limit and backoff.
        final int x = prefs.getInt(uriString, -1);
        if (x > 6) {
            Log.warn("Max retries exceeded, not attempting to resend SMS: " + uriString);
            removeRecord(context, uri);
            return retried;
        }

        prefs.edit().putInt(uriString, x + 1).commit();

        // calculate when we should re-send, but wait at least 15sec.
        long delay = Math.max(15000L, (long) ((1 << x) * 30000L * Math.random()));

        // no uri, send directly, no retry possible
        if (uri == null) {
            Log.warn("Unable to get URI, which is needed for SMS retry.  " +
                    "Will send immediately and not retry on failure.");
            sendDataSms(context, uri, destination, port, bmsg);
        }
        // send immediately
        else if (delay <= 0) {
            sendDataSms(context, uri, destination, port, bmsg);
        }
        // delay the send
        else {
            Intent intent = new Intent(context, SMSSender.class);
            intent.setAction("com.fenlazo.util.android.SMSSender.SEND");
            intent.putExtra("dest", destination);
            intent.putExtra("bmsg", bmsg);
            intent.putExtra("port", port);
            intent.setData(uri);
            // The alarm is identified by action, Uri and component only, as in retrySms.
            final PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay,
                    pendingIntent);
        }
        retried = true;
        return retried;
    }

    /**
     * Delete the record in prefs associated with the uri.
     *
     * @param uri the Uri
     */
    private static void removeRecord(final Context context, final Uri uri) {
        final SharedPreferences prefs = context.getSharedPreferences(SMSSender.class.getName(), 0);

        final String uriString = uri.toString();

        // Removing a key that does not exist is skipped.
        if (prefs.contains(uriString)) {
            prefs.edit().remove(uriString).commit();
        }
    }

    /*
    * Remove any retries from prefs matching this scheme that are associated with this uri instance.
    * @returns true iff any items were removed. */
    @RequiresPermission
    private static boolean cancelRetriesForScheme(Context context, Uri uri) {
        // The Uri scheme must be a fully qualified class name. Retry records carry that name as
        // their middle part.
        String uriScheme = uri.getScheme();

        boolean cancel = false;

        try {
            // An unknown class name ends the search with nothing cancelled.
            final Class<?> aClass = Class.forName(uriScheme);

            final SharedPreferences prefs = context.getSharedPreferences(SMSSender.class.getName(), 0);
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Every stored retry key is checked. Keys that do not parse are left alone.
            for (String uriString : prefs.getAll().keySet()) {

                final Pair<String, Long> pair = parseRecordKey(uriString);
                if (pair != null && aClass.getName().equals(pair.first)) {
                    Intent intent = new Intent(context, SMSSender.class);
                    intent.setAction("com.fenlazo.util.android.SMSSender.SEND");
                    final Uri uri1 = Uri.parse(uriString);
                    intent.setData(uri1);
                    final PendingIntent pending =
                            PendingIntent.getService(context, 0, intent, 0);
                    // The rebuilt intent matches the one scheduled in retrySms, because extras are
                    // not part of the match.
                    alarmManager.cancel(pending);
                    // Reports a cancel even if no alarm was actually pending.
                    cancel = true;

                    // remove this record
                    removeRecord(context, uri1);
                }
            }
        } catch (ClassNotFoundException e) {
            // unknown scheme class, nothing to cancel
        }

        return cancel;
    }

    /*
     * Given an URI key that is associated with a retry entry (in prefs), parse
     * this to see if it is a match for the current class and scheme to cancel.
     */
    @Nullable
    @RequiresPermission
    private static Pair<String, Long> parseRecordKey(final String key) {
        // Returns null unless the key matches uriPattern and its first part is this class's name.
        Pair<String, Long> pair = null;

        final Matcher matcher = uriPattern.matcher(key);
        if (matcher.matches()) {
            final String className = matcher.group(1);

            if (SMSSender.class.getName().equals(className)) {

                final String scheme = matcher.group(2);
                final String recordIdString = matcher.group(3);
                final Long recordId;
                if (recordIdString == null || "".equals(recordIdString)) {
                    recordId = null;
                } else {
                    try {
                        // More than 19 digits overflows a long. The error is reported through
                        // Test.failWithCause and null is returned.
                        recordId = Long.valueOf(recordIdString);
                    } catch (NumberFormatException e) {
                        Test.failWithCause(
                                "Error parsing URI, this may be a sign of a bug in the regexp: " + key, e);
                        return pair;
                    }
                }

                // The first value is the middle part of the key. cancelRetriesForScheme compares
                // it with the class name taken from the Uri scheme.
                pair = new Pair<>(scheme, recordId);
            }
        }

        return pair;
    }

}
