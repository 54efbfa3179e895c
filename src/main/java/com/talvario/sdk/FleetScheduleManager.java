/*
 * Turns the stored recording-schedule JSON into a FleetSchedule saying whether the device is in a
 * standby period now and when the current or next boundary falls. The schedule is computed lazily
 * on the first getSchedule or isOffDuty call and then cached. refreshSchedule recomputes it after
 * a download. On a change, it re-arms a one-shot alarm at the boundary, broadcasts the new
 * schedule locally and wakes the service if not in standby. Periodic downloads run as WorkManager
 * jobs through FleetScheduleWorker. The cached schedule and its loaded flag are guarded by the
 * instance lock.
 */
package com.talvario.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.FleetSchedule;
import com.talvario.sdk.types.RecordingSchedule;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

@Deprecated
public class FleetScheduleManager {


    private final Context appContext;

    private final AlarmManager alarmManager;

    private FleetSchedule schedule;
    /**
     * This separate flag is needed because null is a valid computed schedule (no stored JSON or a
     * parse failure), so null cannot mean "not yet loaded".
     */
    private boolean scheduleLoaded = false;

    private final Configuration configuration;

    private static FleetScheduleManager instance;

    /**
     * Created on the first call, after the SDK-initialization check. Later calls return the same
     * instance whatever context they pass.
     */
    public static synchronized FleetScheduleManager get(Context context) {
        if (null == instance) {
            Sdk.throwIfNotInitialized();
            instance = new FleetScheduleManager(context);
        }
        return instance;
    }

    /**
     * Clearing the flag makes the next read recompute from preferences. The PendingIntent is built
     * exactly as in setAlarm, so cancel matches any pending boundary alarm.
     */
    public synchronized void reset() {
        schedule = null;
        scheduleLoaded = false;

        PendingIntent pi = createPeriodEndIntent();
        alarmManager.cancel(pi);
    }

    public synchronized void deregisterDevice() {
        CLog.d("FleetScheduleManager", "deregisterDevice");
        reset();
    }

    public FleetScheduleManager(Context context) {
        appContext = context.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (null == alarmManager) {
            CLog.e("FleetScheduleManager", "Alarm manager does not exist");
        }

        // The configuration is read once here and consulted on every getSchedule and isOffDuty
        // call.
        configuration = AppConfiguration.getConfiguration(context);
    }

    /**
     * Schedules a periodic fetch of the recording schedule every 3 hours through {@link WorkManager},
     * requiring a connected network. Replaces any previously scheduled fetch.
     */
    public void schedulePeriodicFetch() {
        // The job repeats every 3 hours and runs only while a network connection is available.
        PeriodicWorkRequest fleetScheduleWork =
                new PeriodicWorkRequest.Builder(FleetScheduleWorker.class, 3, TimeUnit.HOURS)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                        .addTag("FleetScheduleManager")
                        .build();

        // The unique name with REPLACE keeps at most one such periodic job; cancelPeriodicFetch
        // removes it by the tag, which uses the same string.
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
                "FleetScheduleManager",
                ExistingPeriodicWorkPolicy.REPLACE,
                fleetScheduleWork);
    }

    /**
     * Cancels the periodic fetch of the recording schedule.
     */
    public void cancelPeriodicFetch() {
        WorkManager.getInstance(appContext).cancelAllWorkByTag("FleetScheduleManager");
    }

    public synchronized FleetSchedule getSchedule() {
        // Non-fleet users always get null, and preferences are not read.
        if (!configuration.isFleetUser()) {
            return null;
        }
        ensureScheduleLoaded();
        return schedule;
    }

    public synchronized void refreshSchedule() {
        FleetSchedule previous = schedule;
        // The flag is not set here, so if no load has happened yet, the next getSchedule or
        // isOffDuty call computes once more.
        schedule = computeSchedule(Clock.now());
        CLog.d("FleetScheduleManager", "Checking for schedule change, previous=" + previous + " current=" + schedule);
        // A change is null to non-null, or non-null to anything that is not equal, including null.
        // Null to null is no change.
        if ((previous == null && schedule != null) || (previous != null && !previous.equals(schedule))) {
            CLog.d("FleetScheduleManager", "Schedule change");
            setAlarm();
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(FleetSchedule.toIntent(schedule));

            // now wake up the service to start tracking us again
            if (!isOffDuty()) {
                CLog.i("FleetScheduleManager", "waking Service because standby ended");
                Intent serviceWake = new Intent(appContext, AutoStartReceiver.class);
                serviceWake.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED");
                appContext.sendBroadcast(serviceWake);
            }
        } else {
            CLog.d("FleetScheduleManager", "Current schedule did not change");
        }
    }

    @Deprecated
    public synchronized boolean isOffDuty() {
        // Non-fleet users count as off duty. A fleet user with no schedule counts as on duty.
        if (!configuration.isFleetUser()) {
            return true;
        }
        ensureScheduleLoaded();
        if (schedule == null) {
            return false;
        }
        return schedule.inStandby;
    }

    private void ensureScheduleLoaded() {
        if (!scheduleLoaded) {
            schedule = computeSchedule(Clock.now());
            scheduleLoaded = true;
        }
    }

    /**
     * Periods are checked in list order, and the first match wins. A period containing now gives
     * standby until its end; a period starting after now gives non-standby until its start. For
     * example, with 09:00–10:00 and 13:00–14:00, at 11:00 the first is skipped and the result is
     * (false, 13:00). At 15:00 nothing matches, giving (false, null). The comparisons are strict,
     * so at exactly a period's start neither branch matches that period.
     */
    private FleetSchedule computeSchedule(long t) {
        SharedPreferences sp = Sp.get();
        String recordingScheduleJson = sp.getString("RECORDING_SCHEDULE_JSON", null);
        if (null == recordingScheduleJson) {
            CLog.d("FleetScheduleManager", "no recording schedule");
            return null;
        }

        FleetSchedule ret = null;
        try {
            Gson gson = GsonHelper.getGson();
            Type recordingScheduleType = new TypeToken<RecordingSchedule>() {
            }.getType();
            RecordingSchedule recordingSchedule = gson.fromJson(recordingScheduleJson, recordingScheduleType);

            Date now = new Date(t);
            for (RecordingSchedule.StandbyTime standbyTime : recordingSchedule.standbyTime) {
                if (now.after(standbyTime.start) && now.before(standbyTime.end)) {
                    ret = new FleetSchedule(true, standbyTime.end);
                    break;
                } else if (now.before(standbyTime.start)) {
                    ret = new FleetSchedule(false, standbyTime.start);
                    break;
                }
            }

            if (ret == null) {
                ret = new FleetSchedule(false, null);
            }

        } catch (Exception e) {
            // Any failure, such as unparsable JSON or a missing standbyTime list, is logged and
            // yields null, the same as no stored schedule.
            CLog.e("FleetScheduleManager", "getCurrentSchedule", e);
        }
        return ret;
    }

    private void setAlarm() {
        PendingIntent pi = createPeriodEndIntent();
        // Cancelling first leaves at most one boundary alarm pending. A schedule with no endTime
        // ends with no alarm.
        alarmManager.cancel(pi);

        CLog.d("FleetScheduleManager", "setAlarm " + schedule);
        if (null != schedule && null != schedule.endTime) {
            // The wall-clock target becomes an offset on the elapsed-realtime clock, with 5 s
            // added so the alarm fires just after the boundary, when computeSchedule already sees
            // the new state. Example: an end 30 s away gives delta 35000, so the alarm fires at
            // elapsedRealtime + 35000. An end more than 5 s in the past gives a negative delta,
            // and no alarm is set.
            long delta = schedule.endTime.getTime() - Clock.now();
            long tolerance = 5000; // 5 second tolerance
            delta += tolerance;
            if (delta < 0) {
                CLog.w("FleetScheduleManager", "Cannot set alarm in the past " + delta);
            } else {
                long wakeupRealtime = SystemClock.elapsedRealtime() + delta;
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, wakeupRealtime, pi);
            }
        }
    }

    private PendingIntent createPeriodEndIntent() {
        Intent next = new Intent(appContext, FleetScheduleReceiver.class);
        next.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED");

        // FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent. From Android S, an
        // explicit mutability flag is required. The fixed request code and action let reset and
        // setAlarm target the same alarm.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        return PendingIntent.getBroadcast(appContext, 0, next, flags);
    }
}
