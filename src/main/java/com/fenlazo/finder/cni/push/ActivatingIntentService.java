package com.fenlazo.finder.cni.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.util.ActivationReceiver;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.android.AndroidUtil;
import com.fenlazo.util.android.WakefulIntentService;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

import java.util.Map;

/**
 * Wakeful service that runs the child activation timeout checks.
 */
public class ActivatingIntentService extends WakefulIntentService {

    /**
     * Both limits are read from Conf once, when the class loads.
     */
    private static final int activationTimeoutMs = Conf.getInt("CHILD_ACTIVATION_TIMEOUT_MS");
    private static final int childTimeoutMs = Conf.getInt("CHILD_TIMEOUT_TIMEOUT_MS");

    public ActivatingIntentService() {
        super("ActivatingIntentService");
    }

    @Override
    protected final void doWakefulWork(Intent intent) {
        // -1 marks a missing id. Work runs only when both the asset id and the admin id are
        // present.
        long assetId = IntentFactory.getAssetId(intent);
        long adminId = intent.getLongExtra("adminId", -1);

        if(assetId != -1 && adminId != -1) {
            ChildProfile childProfile = ChildStateController.getChildProfile(this, assetId);

            // A missing profile is timed out too. An existing profile is timed out only while it
            // is still activating.
            if (childProfile != null) {
                if (childProfile.getState() == ChildState.STATE_ACTIVATING) {
                    PushReceiver.postPushInfo(getApplicationContext(), 1,
                            adminId, assetId, TimeUtil.now());
                    sendTimeoutStateChange(this, assetId);
                }
            } else {
                PushReceiver.postPushInfo(getApplicationContext(), 1,
                        adminId, assetId, TimeUtil.now());
                sendTimeoutStateChange(this, assetId);
            }

            // The timestamp is dropped whatever the outcome. The next check is then armed, so each
            // alarm handles one child.
            removeActivatingTimestamp(assetId);
            scheduleNextTimeoutCheck(getApplicationContext());
        }
    }

    /**
     * Sends an intent to the receiver in charge of registering the timeout state change
     */
    private static void sendTimeoutStateChange(Context context, long assetId) {
        Intent saveIntent = IntentFactory.intentForClass(context.getApplicationContext(), ActivationReceiver.class, assetId);
        saveIntent.setAction("com.fenlazo.finder.cni.action.CHANGE_TO_TIMEOUT_STATE");
        AndroidUtil.sendBroadcast(context, saveIntent);
    }

    /**
     * Finds the oldest activating device and schedules a timeout check alarm for it. If the
     * device's timeout has already passed, it is timed out immediately and the next oldest
     * activating device is checked.
     */
    public static void scheduleNextTimeoutCheck(Context context) {
        // Loops until it arms an alarm for a child whose limit is still ahead, or runs out of
        // children. Each pass either removes one timestamp or returns.
        while (true) {
            Map<Long, String> activatingAssetIds = CNIApplication.getDataStore().getActivatingAssetIds();

            if (activatingAssetIds.isEmpty()) {
                // no activating children, no more pending checks
                ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(createTimeoutCheckIntent(context, Long.MAX_VALUE));
                return;
            } else {
                // find child in "activating" state w/possible timeout
                long assetId = Long.MAX_VALUE;
                long oldestActivatingTime = Long.MAX_VALUE;
                for (Map.Entry<Long, String> childEntry : activatingAssetIds.entrySet()) {

                    long childAssetId = childEntry.getKey();
                    // Stored values must be numeric strings; anything else throws
                    // NumberFormatException.
                    long childTimeStamp = Long.valueOf(childEntry.getValue());

                    // assetId starts at Long.MAX_VALUE, so the first entry is always taken. On
                    // equal timestamps the entry seen first is kept.
                    if (assetId == Long.MAX_VALUE || childTimeStamp < oldestActivatingTime) {
                        // child started activating before current oldest child
                        oldestActivatingTime = childTimeStamp;
                        assetId = childAssetId;
                    }

                }

                if (assetId != Long.MAX_VALUE) {
                    // Timestamps are elapsedRealtime milliseconds. For example, a start at 10,000
                    // with a 60,000 timeout gives an alarm at 70,000.
                    long timeLimitForActivatingMs = oldestActivatingTime + activationTimeoutMs;
                    long currentTime = SystemClock.elapsedRealtime();

                    // A limit equal to the current time still sets an alarm instead of timing out
                    // at once.
                    if (timeLimitForActivatingMs >= currentTime) {
                        AlarmManager alarmManager = (AlarmManager) context
                                .getSystemService(Context.ALARM_SERVICE);

                        // ELAPSED_REALTIME_WAKEUP uses the same clock as the stored timestamps and
                        // wakes the device.
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeLimitForActivatingMs, createTimeoutCheckIntent(context, assetId));

                        return;
                    } else {
                        // check immediately
                        ChildProfile childProfile = ChildStateController.getChildProfile(context, assetId);

                        if(childProfile != null) {
                            Long adminId = FinderApi.getConnection().getAdminId();

                            // Sparkle-activated children are not timed out, but their timestamp is
                            // still removed below.
                            if(!childProfile.isSparkleActivated()) {
                                PushReceiver.postPushInfo(context, 1, adminId, assetId, TimeUtil.now());
                                sendTimeoutStateChange(context, assetId);
                            }

                            // remove from list of timestamps (check happened)
                            removeActivatingTimestamp(assetId);
                        } else {
                            // A child without a profile cannot be timed out, so its timestamp is
                            // dropped and the next child is checked.
                            removeActivatingTimestamp(assetId);
                        }
                    }
                    // there is a valid child, keep looping
                }
                else {
                    // there are no valid children, nothing to time out
                    return;
                }
            }
        }
    }

    /**
     * Creates the child activation timeout check intent
     * @param assetId the child's assetId
     */
    private static PendingIntent createTimeoutCheckIntent(Context context, long assetId) {
        // The admin id is read when the alarm is armed and carried in the intent's extras.
        Long adminId = FinderApi.getConnection().getAdminId();
        Intent checkIntent = IntentFactory.intentForClass(context, ActivationReceiver.class, assetId);
        checkIntent.setAction("com.fenlazo.finder.cni.action.TIMEOUT_CHECK");
        checkIntent.putExtra("adminId", adminId);
        // Request code 0 with FLAG_UPDATE_CURRENT: if a matching PendingIntent exists, its extras
        // are replaced with these.
        return PendingIntent.getBroadcast(context, 0,
                checkIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Restores stored activation timestamps from before device shut down, for use with {@link ActivatingIntentService#scheduleNextTimeoutCheck(Context)}
     */
    public static void restoreActivatingTimestamps(Context context) {
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> assetsActivatingTimestamps = dataStore.getActivatingAssetIds();
        String storedShutDownTime = dataStore.getDeviceShutDownTime();
        // The shutdown time is used once, so a later boot without a clean shutdown does not treat
        // raw start times as ages.
        dataStore.removeMiscValue("_DEVICE_SHUT_DOWN_TIME_KEY");
        // Nothing was saved at shutdown, so there is nothing to shift.
        if(assetsActivatingTimestamps.isEmpty() || storedShutDownTime == null) {
            return;
        }
        Long currentTimeMillis = System.currentTimeMillis();
        Long deviceShutDownTime = Long.valueOf(storedShutDownTime);
        // This is the wall-clock time the device spent off.
        Long timeDelta = currentTimeMillis - deviceShutDownTime;

        //update timestamps in dataStore
        for (Map.Entry<Long, String> entry : assetsActivatingTimestamps.entrySet()) {
            Long originalActivationTime = Long.valueOf(entry.getValue());
            // Stored ages become negative start times before the new elapsedRealtime origin. For
            // example, an age of 15,000 and 5,000 ms off give -20,000.
            Long negativeShuffleTime = 0 - (timeDelta + originalActivationTime);
            assetsActivatingTimestamps.put(entry.getKey(), String.valueOf(negativeShuffleTime));
        }

        dataStore.setActivatingAssetIds(assetsActivatingTimestamps);

        // This must run after the rewrite, because scheduling reads the shifted values.
        scheduleNextTimeoutCheck(context);
    }

    /**
     * Saves the child activation timestamps (current - start) for each child stored in dataStore for use with {@link ActivatingIntentService#scheduleNextTimeoutCheck(Context)},
     * together with the device shut down time
     */
    public static void saveTimestampsOnShutdown() {
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> assetMap = dataStore.getActivatingAssetIds();
        if(!assetMap.isEmpty()) {
            //update timestamps in dataStore
            for (Map.Entry<Long, String> entry : assetMap.entrySet()) {
                Long activatingTimestamp = Long.valueOf(entry.getValue());
                // Turns a start time into an age. For example, a start at 10,000 with
                // elapsedRealtime at 25,000 stores 15,000.
                Long timeStampDifference = SystemClock.elapsedRealtime() - activatingTimestamp;
                assetMap.put(entry.getKey(), String.valueOf(timeStampDifference));
            }

            dataStore.setActivatingAssetIds(assetMap);
            // The shutdown time is written only when there are activating children, so restore
            // returns early otherwise.
            dataStore.putMiscValue("_DEVICE_SHUT_DOWN_TIME_KEY", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Removes an activation timestamp for a child so that next time
     * the {@link ActivatingIntentService} looks for activating children it won't
     * include the child.
     * @param assetId the child ID
     */
    public static void removeActivatingTimestamp(long assetId) {
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> childIds = dataStore.getActivatingAssetIds();
        childIds.remove(assetId);
        dataStore.setActivatingAssetIds(childIds);
    }

    /**
     * Store a timestamp for when the child starts to activate, using {@link SystemClock#elapsedRealtime()}.<br><br>
     * This setting can be disabled by the
     * DO_NOT_SET_ACTIVATING_TIMESTAMPS property.
     * @param assetId the childs' assetID
     */
    public static void setActivatingTimestamp(long assetId) {
        // A later call for the same asset overwrites its start time.
        final String time = String.valueOf(SystemClock.elapsedRealtime());
        if(!Conf.getBoolean("DO_NOT_SET_ACTIVATING_TIMESTAMPS", false)) {
            DataStore dataStore = CNIApplication.getDataStore();
            Map<Long, String> childIds = dataStore.getActivatingAssetIds();
            childIds.put(assetId, time);
            dataStore.setActivatingAssetIds(childIds);
        }
    }

    /**
     * Removes a stored pending child timeout for a child.
     */
    public static void removePendingTimeout(long assetId) {
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> childIds = dataStore.getTimeoutAssetIds();
        childIds.remove(assetId);
        dataStore.setTimeoutAssetIds(childIds);
    }

    /**
     * Stores a pending child timeout for a child.
     */
    public static void addPendingTimeout(long assetId) {
        // Pending timeouts use wall-clock time, unlike activation timestamps, which use
        // elapsedRealtime.
        final String time = String.valueOf(System.currentTimeMillis());
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> childIds = dataStore.getTimeoutAssetIds();
        childIds.put(assetId, time);
        dataStore.setTimeoutAssetIds(childIds);
    }

    /**
     * Removes the pending timeouts that have expired.
     */
    public static void checkPendingTimeouts() {
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> childIds = dataStore.getTimeoutAssetIds();

        for(Long assetId : childIds.keySet()) {
            // check which expired
            Long time = Long.parseLong(childIds.get(assetId));
            // Expired when the stored time plus childTimeoutMs is before now. For example, 1,000 +
            // 5,000 expires once now passes 6,000.
            if(time + childTimeoutMs < System.currentTimeMillis()) {
                removePendingTimeout(assetId);
            }
        }
    }
}
