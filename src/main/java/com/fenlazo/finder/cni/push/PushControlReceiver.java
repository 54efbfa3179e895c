/*
 * Connects a one-shot signup-timeout alarm to the push notification flow. scheduleSignupTimeout
 * and restoreSignupTimeout set an RTC_WAKEUP alarm at the first-launch time plus the configured
 * SIGNUP_TIMEOUT_MS. They do so only when a launch time is stored and the timeout has not already
 * fired. When the alarm broadcast arrives, onReceive sets the _SIGNUP_TIMEOUT_FIRED flag, which
 * blocks later scheduling, and posts a TYPE_SIGNUP_TIMEOUT PushInfo through PushReceiver. Setting
 * and cancelling build equal PendingIntents, so cancelSignupAlarm removes the alarm set earlier.
 */
package com.fenlazo.finder.cni.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

/**
 * BroadcastReceiver for connecting specific off device events to the push system
 * (signup timeout).  Note this is different than PushReceiver which catches the
 * actual messages coming from the server!
 */
public class PushControlReceiver extends BroadcastReceiver {

    /**
     * Signup Timeout Alarms
     */
    public static final String SIGNUP_TIMEOUT_ACTION =
        "com.fenlazo.finder.cni.push.action.SIGNUP_TIMEOUT";

    private static boolean enabled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (SIGNUP_TIMEOUT_ACTION.equals(action)) {
            // The flag is set before posting, so any later call to restoreSignupTimeout or
            // scheduleSignupTimeout skips rescheduling.
            CNIApplication.getDataStore().putMiscBoolean("_SIGNUP_TIMEOUT_FIRED", true);
            // Admin and asset ids are -1 because PushInfo exempts this type from its id checks.
            PushReceiver.postPushInfo(context, PushInfo.TYPE_SIGNUP_TIMEOUT, -1, -1, TimeUtil.now());
        } else {
            Log.d("Unexpected push control receiver action: " + action);
        }
    }

    /**
     * Re-arms the alarm from the stored first-launch time, and does nothing when no time is
     * stored.
     */
    public static void restoreSignupTimeout(Context context) {
        DataStore dataStore = CNIApplication.getDataStore();

        Long firstLaunchedTime = dataStore.getFirstAppLaunch();
        if (firstLaunchedTime != null) {
            scheduleSignupTimeout(context, firstLaunchedTime);
        }
    }

    public static void scheduleSignupTimeout(Context context, long firstLaunchMs) {
        DataStore dataStore = CNIApplication.getDataStore();

        // The stored time only decides whether to schedule; the alarm time itself is computed from
        // the firstLaunchMs argument.
        Long firstLaunchedTime = dataStore.getFirstAppLaunch();

        // Make sure we have a launch time, and that we haven't "timed out" before.
        if (firstLaunchedTime != null && firstLaunchedTime > 0 &&
                !dataStore.getMiscBoolean("_SIGNUP_TIMEOUT_FIRED", false)) {
            setSignupAlarm(context, firstLaunchMs);
        }
    }

    private static PendingIntent createSignupTimeoutIntent(Context context) {
        Intent intent = new Intent(SIGNUP_TIMEOUT_ACTION);
        intent.setPackage(context.getPackageName());

        // Request code 0, a fixed action and the app package give every call an equal
        // PendingIntent, which lets cancel match the alarm that set used.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        return pIntent;
    }

    public static void setSignupAlarm(Context context, long firstLaunchMs) {
        long ms = Conf.getLong("SIGNUP_TIMEOUT_MS");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // For example, a first launch at 1,000,000 ms with SIGNUP_TIMEOUT_MS of 86,400,000 targets
        // 87,400,000 ms wall-clock time; a target already in the past fires right away.
        long targetMs = firstLaunchMs + ms;
        PendingIntent pendingIntent = PushControlReceiver.createSignupTimeoutIntent(context);
        am.set(AlarmManager.RTC_WAKEUP, targetMs, pendingIntent);
    }

    public static void cancelSignupAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PushControlReceiver.createSignupTimeoutIntent(context);
        am.cancel(alarmIntent);
    }
}
