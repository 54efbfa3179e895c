/*
 * Downloads the recording schedule from the app server and keeps the raw JSON response body in
 * shared preferences under RECORDING_SCHEDULE_JSON. When the response has no standby periods, the
 * stored entry is removed instead. FleetScheduleManager later reads that key to work out the
 * current standby state.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.RecordingSchedule;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;

@Deprecated
class AppServerRecordingScheduleTask extends AppServerTask<Void, RecordingSchedule> {
    private static final String TAG = "AppServerRecordingScheduleTask";

    public AppServerRecordingScheduleTask(Context context) {
        // The anonymous TypeToken subclass captures RecordingSchedule as a runtime Type, so the
        // base task can parse the response into it.
        super(context, null, null, new TypeToken<RecordingSchedule>() {
        }.getType(), TAG);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_drive_recording_schedule";
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.w(TAG, "failed, code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(RecordingSchedule t) {
        CLog.v(TAG, "schedule=" + t);

        SharedPreferences sp = Sp.get();
        // A null result, a null list and an empty list all count as no schedule. The key is
        // removed only when present, which avoids an empty write.
        if (t == null || t.standbyTime == null || t.standbyTime.size() == 0) {
            CLog.v(TAG, "no schedule");
            if (sp.contains("RECORDING_SCHEDULE_JSON")) {
                CLog.i(TAG, "clearing existing schedule");
                SharedPreferences.Editor editor = sp.edit();
                editor.remove("RECORDING_SCHEDULE_JSON");
                editor.apply();
            }

        } else {
            // store the raw response body rather than re-serializing the parsed schedule
            String schedule = responseJson;
            // Comparing with the stored string skips the write when the server returns the same
            // body. Any textual difference, even whitespace, counts as a change.
            String previous = sp.getString("RECORDING_SCHEDULE_JSON", null);
            if (previous == null || !previous.equals(schedule)) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("RECORDING_SCHEDULE_JSON", schedule);
                editor.apply();
                CLog.i(TAG, "updated recording schedule");
            } else {
                CLog.d(TAG, "recording schedule unchanged");
            }
        }
        // Both branches report SUCCESS, so the caller treats an empty schedule as a successful
        // fetch.
        return NetworkResultStatus.SUCCESS;
    }
}
