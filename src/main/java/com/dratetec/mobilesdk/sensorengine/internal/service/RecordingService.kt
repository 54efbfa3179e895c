/*
 * Runs sensor recording inside an Android foreground service. On creation and on every start
 * command it notifies the lifecycle manager, posts the ongoing notification and starts the
 * recording controller; on destruction it stops the controller. All collaborators are fetched from
 * SdkComponents when the service object is constructed.
 */
package com.dratetec.mobilesdk.sensorengine.internal.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import unnamed.NotificationProvider
import unnamed.SdkComponents
import unnamed.SdkLogger
import unnamed.ValueUtils

internal class RecordingService : Service() {
    private val notificationProvider = SdkComponents.component().let {
        NotificationProvider(
            it.context,
            it.notificationSettingsProvider.get()
        )
    }
    private val notificationSettings = SdkComponents.component().notificationSettingsProvider.get()
    private val remoteConfig = SdkComponents.component().remoteConfigProvider.get()
    private val recordingController = SdkComponents.component().recordingControllerProvider.get()
    private val lifecycleManager = SdkComponents.component().lifecycleManagerProvider.get()

    override fun onCreate() {
        SdkLogger.instance.log("RecordingService", "Service created", emptyMap(), null)
        super.onCreate()
        lifecycleManager.onServiceStarted()
        // Android requires a service launched as a foreground service to call startForeground
        // promptly, so the notification is posted before recording begins.
        startForeground(notificationSettings.notificationId, notificationProvider.notificationBuilder().build())
        recordingController.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SdkLogger.instance.log("RecordingService", "Service started", emptyMap(), null)
        super.onStartCommand(intent, flags, startId)
        lifecycleManager.onServiceStarted()
        startForeground(notificationSettings.notificationId, notificationProvider.notificationBuilder().build())
        recordingController.start()

        // START_STICKY asks the system to recreate the service after killing it, which may deliver
        // a null intent, so nothing here reads the intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        SdkLogger.instance.log("RecordingService", "Service destroyed", emptyMap(), null)
        super.onDestroy()

        @Suppress("UNCHECKED_CAST")
        val config = remoteConfig.configState().value as Map<String, Any?>
        // Only a parsed value of true triggers the process exit; a missing or unparsable flag
        // gives null and is skipped.
        if (ValueUtils.toBooleanOrNull(config["debug_auto_exit_process"]) == true) {
            lifecycleManager.exitProcess()
        }

        recordingController.stop()
    }
}
