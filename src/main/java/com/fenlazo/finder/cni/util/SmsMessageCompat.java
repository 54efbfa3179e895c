/*
 * Extracts the SMS messages carried by a received-SMS intent. From API level 19 the platform
 * Telephony helper does it. Below that, each entry of the intent's "pdus" extra is converted with
 * SmsMessage.createFromPdu, and a null intent or missing extras give an empty array.
 */
package com.fenlazo.finder.cni.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SmsMessageCompat {

    public static SmsMessage[] getSmsMessages (Intent intent) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Telephony.Sms.Intents.getMessagesFromIntent(intent);
        } else {
            Bundle extras = null;
            if (intent != null) {
                extras = intent.getExtras();
            }
            if (extras != null) {
                // Get PDUs
                Object[] pdus = (Object[]) extras.get("pdus");
                SmsMessage[] messages = new SmsMessage[pdus.length];
                // Convert each PDU to a SmsMessage
                for (int i = 0; i < pdus.length; i = i + 1) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                return messages;
            }
            return new SmsMessage[0];
        }
    }
}
