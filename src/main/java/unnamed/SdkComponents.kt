/*
 * Holds one RemoteConfig, one RecordingController and one LifecycleManager per init, plus the
 * given NotificationSettings, and hands each out through a Provider. init must run before
 * component(), which throws otherwise.
 */
package unnamed

import android.content.Context
import com.dratetec.mobilesdk.sensorengine.internal.recording.LifecycleManager
import com.dratetec.mobilesdk.sensorengine.internal.recording.NotificationSettings
import com.dratetec.mobilesdk.sensorengine.internal.recording.RecordingController
import com.dratetec.mobilesdk.sensorengine.internal.recording.RemoteConfig
import javax.inject.Provider

/**
 * The sensor engine's object graph (com.dratetec.mobilesdk): one of each part, made when the host
 * app calls [init].
 */
class SdkComponents private constructor(
    val context: Context,
    notificationSettings: NotificationSettings
) {
    /**
     * The parts are built once per SdkComponents, so every get() on a provider returns the same
     * object.
     */
    private val remoteConfig = RemoteConfig()
    private val recordingController = RecordingController(context)
    private val lifecycleManager = LifecycleManager()

    val notificationSettingsProvider: Provider<NotificationSettings> = Provider { notificationSettings }
    val remoteConfigProvider: Provider<RemoteConfig> = Provider { remoteConfig }
    val recordingControllerProvider: Provider<RecordingController> = Provider { recordingController }
    val lifecycleManagerProvider: Provider<LifecycleManager> = Provider { lifecycleManager }

    companion object {
        private var component: SdkComponents? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context, notificationSettings: NotificationSettings) {
            // Each call replaces the previous graph. Using the application context keeps the graph
            // from holding on to an activity.
            component = SdkComponents(context.applicationContext, notificationSettings)
        }

        /**
         * Synchronized on the companion like init, so a caller sees the graph that init stored
         * last.
         */
        @JvmStatic
        @Synchronized
        fun component(): SdkComponents =
            component ?: throw IllegalStateException("Sensor engine is not initialized")
    }
}
