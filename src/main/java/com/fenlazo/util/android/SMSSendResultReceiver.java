package com.fenlazo.util.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.RequiresPermission;
import android.telephony.SmsManager;

import com.fenlazo.util.debug.Log;

/**
 * SMSSendResultReceiver
 * This class is a receiver for the result of SMS send intents.
 * No correlation between the intents and the result is done;
 * instead the Uri passed through is used to locate the key/value pair in
 * shared preferences, identifying the resend count.
 */
public class SMSSendResultReceiver extends BroadcastReceiver {

    /**
     * Called with the outcome of an SMS sent by SMSSender. The extras "dest", "msg", "bmsg" and
     * "port" must match the names SMSSender puts on its report intent, or a resend has nothing to
     * send.
     */
    @Override
    @RequiresPermission
    public void onReceive(Context context, Intent intent) {

        // only unknown result codes are logged as warnings
        boolean shouldTest = false;

        final StringBuilder sb = new StringBuilder();

        sb.append("SMS result: ");

        // The result code is set by SmsManager when it fires the report PendingIntent.
        int resultCode = getResultCode();
        switch (resultCode) {
            case Activity.RESULT_OK:
                shouldTest = false;
                sb.append("sent");
                break;

            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                shouldTest = false;
                sb.append("generic failure");
                break;

            case SmsManager.RESULT_ERROR_RADIO_OFF:
                shouldTest = false;
                sb.append("radio is off");
                break;

            case SmsManager.RESULT_ERROR_NULL_PDU:
                shouldTest = false;
                sb.append("empty pdu?");
                break;

            case SmsManager.RESULT_ERROR_NO_SERVICE:
                shouldTest = false;
                sb.append("no service");
                break;

            // Any code not listed is still treated as a failure below and triggers a resend.
            default:
                shouldTest = true;
                sb.append("??? unknown code: ").append(resultCode);
                break;
        }

        // The data Uri is the key of the retry record in SMSSender's shared preferences.
        final Uri uri = intent.getData();

        if (shouldTest) {
            Log.warn(sb.toString());
        } else {
            Log.info(sb.toString());
        }

        //attempt to resend message on failure
        if (resultCode == Activity.RESULT_OK) {
            // On success, drop the retry record and any alarms for this scheme, so no queued
            // resend goes out.
            SMSSender.cancelPending(context, uri);
        } else {
            // The extra "bmsg" decides the kind of message: if it is present this was a data SMS,
            // otherwise a text SMS.
            final String destination = intent.getStringExtra("dest");

            // attempt to resend message as data message on failure
            final byte[] bmsg = intent.getByteArrayExtra("bmsg");
            if(bmsg == null) {
                // use local information to resend the sms
                final String msg = intent.getStringExtra("msg");

                SMSSender.retrySms(context, uri, destination, msg);
            } else {
                // A missing port reads as 0. SMSSender.onHandleIntent drops data messages with
                // port 0, so such a retry is scheduled but never sent.
                final short port = intent.getShortExtra("port", (short) 0);

                // use local information to resend the sms as a data sms
                SMSSender.retryDataSms(context, uri, destination, port, bmsg);
            }
        }
    }

}
