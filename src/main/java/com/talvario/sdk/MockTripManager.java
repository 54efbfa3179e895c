/*
 * Lets developer and test code start and stop the recording service and simulate drive starts and
 * stops by sending intents. Drive changes go out as a StartStopTuple in a local START_STOP_CHANGE
 * broadcast. The service is started through ServiceIntentSender with a trip-start-detected action
 * and stopped with a local ACTION_STOP_SERVICE broadcast. Mock drive calls first require the
 * developer preference and a running service, and throw CmtRuntimeException otherwise. Other
 * rejected requests only show a toast. All public instance methods except stopMockDrive are
 * synchronized on the singleton.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.Sp;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Used internally to start and stop trips.
 */
@Deprecated
public final class MockTripManager {

    private static MockTripManager instance;

    /**
     * The first caller's context creates the instance; contexts passed later are ignored.
     */
    public static synchronized MockTripManager get(Context context) {
        if (null == instance) {
            Sdk.throwIfNotInitialized();
            instance = new MockTripManager(context);
        }
        return instance;
    }

    private final Configuration configuration;
    private final Context context;
    private final UserManager userManager;

    private MockTripManager(Context context) {
        configuration = AppConfiguration.getConfiguration(context);
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        userManager = UserManager.get(this.context);
    }

    /**
     * If service is not running, this method will start it.
     */
    public synchronized void startService() {
        // When the service is already running, this is a no-op apart from the toast.
        if (CmtService.isRunning()) {
            DebugUtils.toast(this.context, "MockTripManager", "Service is already running", false);
            return;
        }

        CLog.i("MockTripManager", "startService");
        // The service is started with the same action a detected trip start uses.
        Intent intent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
        intent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue());
        ServiceIntentSender.get(this.context).send(intent);
    }

    /**
     * If service is running, this method will stop it.
     */
    @SuppressWarnings("deprecation")
    public synchronized void stopService() {
        if (!CmtService.isRunning()) {
            DebugUtils.toast(context, "MockTripManager", "Service is not running", false);
            return;
        }

        // A drive in progress only triggers a warning; the stop broadcast is still sent.
        if (CmtService.isInDrive()) {
            DebugUtils.toast(context, "MockTripManager", "Warning: stopping Service while recording a trip", false);
        }

        CLog.i("MockTripManager", "stopService");
        Intent intent = new Intent("com.talvario.action.ACTION_STOP_SERVICE");
        intent.putExtra("com.talvario.extra.EXTRA_STOP_SERVICE_DELAY", 1);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Starts a mock drive. Requires the developer setting for mock trips to be enabled and the service to be
     * running. AUTOMATIC requires the phone-only drive detector, TAG requires the tag drive detector, and
     * external drive detectors only allow MANUAL.
     *
     * @param how MANUAL, AUTOMATIC or TAG.
     */
    @SuppressWarnings("deprecation")
    public synchronized void startMockDrive(DriveStartStopMethod how) {
        // The permission check runs first, so with the setting off every call throws, whatever the
        // argument. A null method fails the next check and also throws.
        checkMockTripsAllowed();
        CLog.i("MockTripManager", "startMockDrive " + how);
        if (how != DriveStartStopMethod.MANUAL && how != DriveStartStopMethod.AUTOMATIC && how != DriveStartStopMethod.TAG) {
            throw new CmtRuntimeException("Mock drive must be MANUAL, AUTOMATIC, or TAG.");
        }
        DriveDetectorType driveDetector = configuration.getActiveDriveDetector();
        // The first failing condition shows a toast and nothing is broadcast. Detector type is
        // checked before drive-detection state, so AUTOMATIC under an external detector gets the
        // external message. Example: TAG with the TAG detector, detection active and no drive in
        // progress reaches broadcastRecordingLevel(HIGH), which sends getStart(TAG).
        if ((driveDetector == DriveDetectorType.EXTERNAL_ONLY || driveDetector == DriveDetectorType.EXTERNAL_WITH_TAG) && how != DriveStartStopMethod.MANUAL) {
            DebugUtils.toast(context, "MockTripManager", "EXTERNAL type trip detector can only record manual trips", false);
        } else if (how == DriveStartStopMethod.AUTOMATIC && driveDetector != DriveDetectorType.PHONE_ONLY) {
            DebugUtils.toast(context, "MockTripManager", "Phone-only trip detector not enabled", false);
        } else if (how == DriveStartStopMethod.TAG && driveDetector != DriveDetectorType.TAG) {
            DebugUtils.toast(context, "MockTripManager", "Tag trip detector not enabled", false);
        } else if (!userManager.isDriveDetectionActive()) {
            DebugUtils.toast(context, "MockTripManager", "Drive detection is not active", false);
        }else if (CmtService.isInDrive()) {
            DebugUtils.toast(context, "MockTripManager", "Trip already in process", false);
        } else if (how == DriveStartStopMethod.TAG) {
            broadcastRecordingLevel(RecordingLevel.HIGH);
        } else {
            // AUTOMATIC sends an automatic-start tuple with the TEST reason. MANUAL sends
            // getStart(MANUAL).
            broadcastTuple(how == DriveStartStopMethod.AUTOMATIC ? StartStopTuple.getAutomaticStart(false, PhoneOnlyStartReason.TEST) : StartStopTuple.getStart(how));
        }
    }

    /**
     * Shorthand for stopMockDrive(DriveStartStopMethod.MANUAL)
     */
    public synchronized void stopDriveManually() {
        // The same check runs again inside stopMockDrive.
        checkMockTripsAllowed();
        CLog.i("MockTripManager", "stopDriveManually");
        stopMockDrive(DriveStartStopMethod.MANUAL);
    }

    /**
     * Opposite of startMockDrive()
     */
    @SuppressWarnings("deprecation")
    public void stopMockDrive(DriveStartStopMethod how) {
        checkMockTripsAllowed();
        // Unlike starting, stopping does not check the detector type or drive-detection state; it
        // needs only a drive in progress.
        if (how != DriveStartStopMethod.MANUAL && how != DriveStartStopMethod.AUTOMATIC && how != DriveStartStopMethod.TAG)
            throw new CmtRuntimeException("Mock drive must be MANUAL, AUTOMATIC, or TAG.");

        if (!CmtService.isInDrive()) {
            DebugUtils.toast(this.context, "MockTripManager", "No trip is in process", false);
        } else {
            CLog.i("MockTripManager", "stopMockDrive " + how);
            if (how == DriveStartStopMethod.TAG) {
                broadcastRecordingLevel(RecordingLevel.LOW);
            } else {
                broadcastStop(how);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void broadcastStop(DriveStartStopMethod how) {
        broadcastTuple(StartStopTuple.getStop(how));
    }

    private void broadcastTuple(StartStopTuple startStopTuple) {
        Intent serviceWake = new Intent("com.talvario.action.START_STOP_CHANGE");
        serviceWake.putExtra("com.talvario.extra.START_STOP_CHANGE", startStopTuple);
        LocalBroadcastManager.getInstance(context).sendBroadcast(serviceWake);
    }

    /**
     * HIGH maps to a TAG start and any other level to a TAG stop. The broadcast is the same intent
     * that broadcastTuple builds.
     */
    private void broadcastRecordingLevel(RecordingLevel level) {
        StartStopTuple startStopTuple;
        if (level == RecordingLevel.HIGH) {
            startStopTuple = StartStopTuple.getStart(DriveStartStopMethod.TAG);
        } else {
            startStopTuple = StartStopTuple.getStop(DriveStartStopMethod.TAG);
        }

        Intent serviceWake = new Intent("com.talvario.action.START_STOP_CHANGE");
        serviceWake.putExtra("com.talvario.extra.START_STOP_CHANGE", startStopTuple);
        LocalBroadcastManager.getInstance(context).sendBroadcast(serviceWake);
    }

    private void checkMockTripsAllowed() {
        final SharedPreferences sp = Sp.get();
        // Both checks throw instead of toasting, so callers of every mock drive method must handle
        // CmtRuntimeException.
        if (!Sp.getBooleanPreference(sp, "allow_developers_to_start_trips_for_testing",
                AppConfiguration.PREF_ALLOW_DEVELOPERS_TO_START_TRIPS_FOR_TESTING_DEFAULT)) {
            throw new CmtRuntimeException("Developer setting to allow mock trips must be enabled");
        }
        if (!CmtService.isRunning()) {
            throw new CmtRuntimeException("Service must be running before mock trips can be started or stopped");
        }
    }

}
