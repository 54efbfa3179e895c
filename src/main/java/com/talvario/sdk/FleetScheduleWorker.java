/*
 * Performs one scheduled download of the recording schedule. It checks SDK initialization and
 * authentication, makes the request, and on success has FleetScheduleManager recompute its state.
 * A 4xx response returns failure; other request failures ask WorkManager to retry.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.NetworkResultStatus;

@SuppressWarnings("rawtypes")
@Deprecated
public class FleetScheduleWorker extends Worker {

    private final String logTag;
    /**
     * The counter is shared by all instances and guarded by the class lock. It wraps to 0 after
     * 256, so tags run from FleetScheduleWorker-0 to FleetScheduleWorker-256.
     */
    private static int instanceCounter = 0;

    public FleetScheduleWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        synchronized (FleetScheduleWorker.class) {
            logTag = "FleetScheduleWorker-" + instanceCounter;
            instanceCounter++;
            if (instanceCounter > 256) {
                instanceCounter = 0;
            }
        }
    }

    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            // Plain Log is used here instead of CLog, because the SDK is not set up.
            Log.w("FleetScheduleWorker", "SDK is not initialized");
            return Result.failure();
        }
        CLog.v(logTag, "doWork");
        UserManager um = UserManager.get(getApplicationContext());
        if (!um.isAuthenticated()) {
            CLog.w(logTag, "startWork NOAUTH. Canceling periodic fetch of fleet schedule.");
            return Result.failure();
        }

        FleetScheduleManager fleetScheduleManager = FleetScheduleManager.get(getApplicationContext());
        AppServerTask task = new AppServerRecordingScheduleTask(getApplicationContext());
        // On success, the task has already stored or cleared the schedule JSON, so refreshSchedule
        // reads the new data.
        if (task.makeRequest() == NetworkResultStatus.SUCCESS) {
            CLog.v(logTag, "downloaded schedule OK");
            fleetScheduleManager.refreshSchedule();
            return Result.success();
        }

        // Only codes from 400 to 499 end the work as failed. A 5xx or any other code falls through
        // to retry.
        if (task.getCode() >= 400 && task.getCode() < 500) {
            CLog.w(logTag, "server rejected get_drive_recording_schedule. Canceling periodic fetch of fleet schedule.");
            return Result.failure();
        }

        CLog.v(logTag, "download schedule failed code=" + task.getCode());
        return Result.retry();
    }

    @Override
    public void onStopped() {
        CLog.w(logTag, "onStopped");
    }

}
