/*
 * Receives incoming SMS broadcasts and looks for the first message that contains either configured
 * verification text. It stores the text after that message's last colon as the signup verification
 * code. When abortEnabled is set, it stops one such broadcast from reaching later receivers.
 */
package com.fenlazo.finder.cni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.SmsMessageCompat;
import com.fenlazo.util.java.Conf;

public class SMSIncomingSnooper extends BroadcastReceiver {

    /**
     * Both texts are read from the config once, when the class loads.
     */
    public static final String verificationCodeBody = Conf.getString("SMS_VERIFICATION_CODE_BODY");
    public static final String verificationCodeBody2 = Conf.getString("SMS_VERIFICATION_CODE_BODY2");

    /** If true, abort the broadcast of an SMS carrying a verification code */
    private static boolean abortEnabled = false;

    public static void resetAbortFlag() {
        abortEnabled = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean gotCode = false;

        if (intent != null) {
            for (SmsMessage sms : SmsMessageCompat.getSmsMessages(intent)) {
                sms.getOriginatingAddress();
                String msg = sms.getMessageBody();

                // The text after the last colon becomes the code: "Code: 4821" splits into "Code"
                // and " 4821", giving "4821". A message with no colon is stored whole, trimmed.
                if(msg != null && (msg.trim().indexOf(verificationCodeBody) != -1 ||
                        msg.trim().indexOf(verificationCodeBody2) != -1)) {
                    // grab the code after the last colon and store it
                    String[] tokens = msg.split(":");
                    String code = tokens[tokens.length-1].trim();
                    CNIApplication.getDataStore().setSignupVerifyCode(code);
                    gotCode = true;
                    // Only the first matching message in the broadcast is stored.
                    break;
                }
            }
        }

        // keep the verification SMS from other receivers once, if enabled
        if (gotCode && abortEnabled) {
            // Cleared before aborting, so each enable blocks only one broadcast.
            abortEnabled = false;
            abortBroadcast();
        }
    }
}
