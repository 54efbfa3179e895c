/*
 * Handles the register-later alarm for one asset by posting a TYPE_REGISTER_LATER notification
 * while the asset still has saved register-later data. The data is split on semicolons, and its
 * second field is read as a saved time. Once more than REGISTER_LATER_ALARM_DAYS have passed since
 * that time, RegisterLater.cancelAlarm stops further alarms, but this last notification is still
 * posted.
 */
package com.fenlazo.finder.cni.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.activation.RegisterLater;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

import java.util.Calendar;

public class RegisterLaterAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long assetId = IntentFactory.getAssetId(intent);
        DataStore dataStore = CNIApplication.getDataStore();
        // No saved entry for the asset means nothing is posted.
        String registerLaterData = dataStore.getRegisterLaterAssetIds().get(assetId);

        if (registerLaterData != null) {
            String[] splitStrings = registerLaterData.split(";");
            long savedTimeMs;
            try {
                savedTimeMs = Long.parseLong(splitStrings[1]);
            } catch (NumberFormatException e) {
                // An unparsable saved time ends handling without a notification.
                return;
            }

            long currentTimeMs = Calendar.getInstance().getTimeInMillis();
            // Configured number of days, in milliseconds
            long thirtyDaysInMs = ((long)Conf.getInt("REGISTER_LATER_ALARM_DAYS")) * 86400000L;
            if ((currentTimeMs - savedTimeMs) > thirtyDaysInMs) {
                RegisterLater.cancelAlarm(assetId, context);
            }

            // The admin id comes from the stored _ADMIN_ID. PushInfo rejects a negative admin or
            // asset id for this type, and in that case postPushInfo logs the push and returns
            // null.
            PushReceiver.postPushInfo(context, PushInfo.TYPE_REGISTER_LATER,
                    dataStore.getMiscLong("_ADMIN_ID"), assetId, TimeUtil.now());
        }
    }
}
