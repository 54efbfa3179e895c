/*
 * Keeps a Google Play activity-recognition subscription alive while this service runs, and runs a
 * ten-minute countdown that clears the stored last activity when it expires. Two companion
 * LiveData flags drive it: serviceStarted set to true calls registerTransitions, and
 * recognitionActive turns the TransitionsReceiver registration for transitionsAction on and off.
 * onStartCommand removes any registration recorded in preferences and registers again. onDestroy
 * tears down the updates, receiver, timer and observers. The preference
 * ACTIVITY_RECOGNITION_IS_REGISTERED decides whether requestActivityUpdates is called, so it has
 * to match the real registration.
 */
package com.pelvatix.familybase.locations.streamLocation

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ServiceLifecycleDispatcher
import com.google.android.gms.location.ActivityRecognition
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.locations.utils.LocationState


/* This Android Service only has the function of running ActivityRecognition registered
*  Receiving and its purpose is to saving in Shared Preferences the last User Activity Type
* So another classes in this module can use the LAST_ACTIVITY_TYPE key from Shared Preferences */
class ActivityRecognitionService() : Service(), LifecycleOwner {
    private val logTag = ActivityRecognitionService::class.java.simpleName
    private val transitionsAction = "com.pelvatix.familybase.parent.TRANSITIONS_RECEIVER_ACTION"
    /**
     * Assigned only in registerTransitions when permission is granted. If unregisterTransitions
     * runs before that, reading this lateinit throws, and the try/catch there catches and logs it.
     */
    private lateinit var activityTransitionsPendingIntent: PendingIntent

    private lateinit var thread: Thread
    private lateinit var transitionsReceiver: TransitionsReceiver

    private var threadRunning = false //set by the worker thread, checked on destroy
    private var receiverRegistered = false
    /**
     * Bound to the main looper, so the delayed permission retry runs on the main thread. onDestroy
     * clears it.
     */
    private val retryHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreate. getLifecycle, and so every observe call with this as owner, must not
     * run before that.
     */
    private lateinit var dispatcher: ServiceLifecycleDispatcher
    override fun getLifecycle(): Lifecycle {
        return dispatcher.lifecycle
    }

    private lateinit var sharedPreferences: SharedPreferenceHelper

    private val requestIntervalMs = 10000L //(10 Sec) Interval to receive activity update

    private var countDownTimer: CountDownTimer? = null
    private val countdownMs = 10 * (60 * 1000).toLong() //10 Minutes

    /**
     * Cancelling first means at most one countdown is running when a new one starts.
     */
    fun restartTimer() {
        countDownTimer?.cancel()
        countDownTimer = activityTimer()
        countDownTimer?.start()
    }

    /**
     * When no new activity arrived for the whole countdown, the stored activity is forgotten, so the
     * next detection requests location updates again, and the countdown starts over.
     */
    private fun activityTimer() = object : CountDownTimer(countdownMs, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            sharedPreferences.putString("LAST_ACTIVITY_TYPE", null)
            // TransitionsReceiver reads this flag and clears it on the next accepted activity
            // change.
            sharedPreferences.putBoolean("IS_FROM_RESET_TIMER", true)
            restartTimer()
        }
    }

    /**
     * Registers for activity transitions using the Transitions Api
     */
    private fun registerTransitions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            AppLogger.info(logTag, "This is from Service: Device Model: ${Build.MODEL} Device Manufacturer: ${Build.MANUFACTURER}, Device OS Version: ${Build.VERSION.RELEASE}, Android Name: ${Build.VERSION.CODENAME}")
            // Request code 0 and the same action give the same PendingIntent identity, which lets
            // removeActivityUpdates match the registration.
            activityTransitionsPendingIntent = PendingIntent.getBroadcast(
                this, 0,
                Intent(transitionsAction), 33554432
            )
            //countdown timer start
            countDownTimer?.cancel()
            countDownTimer = activityTimer()
            countDownTimer?.start()

            // The flag is set to true only in the success listener. A failed or still-pending
            // request leaves it false, so the next call tries again.
            val apiInitialized = sharedPreferences.getBoolean("ACTIVITY_RECOGNITION_IS_REGISTERED")
            if (!apiInitialized) {
                val task = ActivityRecognition.getClient(this).requestActivityUpdates(
                    requestIntervalMs, //detectionIntervalMillis ,The desired time between activity detections.
                    activityTransitionsPendingIntent
                )
                task.addOnSuccessListener {
                    sharedPreferences.putBoolean("ACTIVITY_RECOGNITION_IS_REGISTERED", true)
                }

                task.addOnFailureListener { error ->
                    AppLogger.warn(logTag, "Unable to Register Transitions API. ${error.localizedMessage}")
                }
            } else {
                AppLogger.debug(logTag, "Transitions Api BroadcastReceiver already running, not registering again")
            }
        }
    }

    /**
     * Removes intent associated
     */
    private fun unregisterTransitions() {
        // Without permission nothing is removed. Only the status text is updated.
        val permissionState = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACTIVITY_RECOGNITION
        )
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            try {
                val task = ActivityRecognition.getClient(this)
                    .removeActivityUpdates(activityTransitionsPendingIntent)

                // Only failures are logged. The preference flag is not changed here, and callers
                // reset it themselves.
                task.addOnSuccessListener {
                }.addOnFailureListener { e: Exception ->
                    AppLogger.warn(
                        logTag,
                        e.message + ", validation to validate memory leask"
                    )
                }
            } catch (e: Exception) {
                AppLogger.error(logTag, e.message + ", validation to validate memory leask")
            }
        } else {
            AppLogger.info(logTag, "Activity Recognition Permissions Denied")
            LocationState.activityStatus = "No activity Permissions Granted"
        }
    }

    /**
     * Binding is not supported, but the dispatcher is still told so the lifecycle advances.
     */
    override fun onBind(intent: Intent?): IBinder? {
        dispatcher.onServicePreSuperOnBind() //Dispatch ON_START
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.info(logTag, "Creating Activity Recognition Service")
        sharedPreferences = (this.applicationContext as BaseApplication).sharedPreferenceHelper
        dispatcher = ServiceLifecycleDispatcher(this)
        transitionsReceiver = TransitionsReceiver()
        // LiveData delivers to these observers only once the lifecycle is at least STARTED. That
        // happens through the ON_START dispatch in onStartCommand or onBind, not here.
        dispatcher.onServicePreSuperOnCreate() //Dispatch ON_CREATE

        // True registers the receiver for transitionsAction. False, once registered, removes the
        // updates, unregisters the receiver and cancels the timer.
        recognitionActive.observe(this, { value: Boolean ->
            AppLogger.debug(logTag, "RecognitionActive observed for Composer. Found $value")
            if (value) {
                // Sets receiverRegistered, so only a false value that follows a registration tears
                // down.
                registerReceiver(transitionsReceiver, IntentFilter(transitionsAction))
                receiverRegistered = true
            } else if (receiverRegistered) {
                unregisterTransitions()
                unregisterReceiver(transitionsReceiver)
                receiverRegistered = false
                countDownTimer?.cancel()
            }
        })

        // On activation the observer gets the current value. A value of true from an earlier start
        // registers transitions without waiting for a new change.
        serviceStarted.observe(this, {
            AppLogger.debug(logTag, "Activity Recognition Service started. Found $it")
            if (it) {
                registerTransitions()
            }
        })
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // worker thread marks itself as running so onDestroy() can clean up
        thread = Thread {
            threadRunning = true
        }

        // Dispatching ON_START activates the LiveData observers set up in onCreate.
        dispatcher.onServicePreSuperOnStart() //Dispatch ON_START
        //0 = PackageManager.PERMISSION_GRANTED
        val permissionState = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACTIVITY_RECOGNITION
        )
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            //Basic logging to collect devices
            AppLogger.info(logTag, "This is from Service: Device Model: ${Build.MODEL} Device Manufacturer: ${Build.MANUFACTURER}, Device OS Version: ${Build.VERSION.RELEASE}, Android Name: ${Build.VERSION.CODENAME}")

            val apiInitialized = sharedPreferences.getBoolean("ACTIVITY_RECOGNITION_IS_REGISTERED")
            // A registration left from an earlier run is removed, and the flag is cleared, so
            // registerTransitions makes a fresh request. Example: flag true, then unregister, then
            // flag false, then requestActivityUpdates is called again.
            if (apiInitialized) {
                unregisterTransitions()
                sharedPreferences.putBoolean("ACTIVITY_RECOGNITION_IS_REGISTERED", false)
            }
            registerTransitions()
        } else {
            AppLogger.info(logTag, "Activity Recognition Permissions Denied")
            LocationState.activityStatus = "No activity Permissions Granted"

            //Try again after 30 seconds to validate permissions.
            retryHandler.postDelayed({
                registerTransitions()
            }, 30000L)
        }
        thread.start()
        // The system will not recreate the service after killing it unless a new start command
        // arrives.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        //Basic logging to collect devices
        AppLogger.info(logTag, "Stopping Activity Recognition Service")
        dispatcher.onServicePreSuperOnDestroy() //Dispatch ON_STOP and ON_DESTROY
        // Drops a pending permission retry so it cannot run after destruction.
        retryHandler.removeCallbacksAndMessages(null)

        // Cleanup runs only when onStartCommand created the thread and the thread set
        // threadRunning. A service that was created but never started skips it.
        if (::thread.isInitialized && threadRunning) {
            thread.join()
            thread.interrupt()
            threadRunning = false
            unregisterTransitions()
            if (receiverRegistered) {
                unregisterReceiver(transitionsReceiver)
                receiverRegistered = false
            }
            countDownTimer?.cancel()

            recognitionActive.removeObservers(this)
            // Observers are removed first, so resetting to false does not run this service's own
            // observer. Other readers then see recognition as inactive.
            recognitionActive.value = false

            serviceStarted.removeObservers(this)
            serviceStarted.value = false
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance and outlives the service. Both flags start
         * as false.
         */
        val recognitionActive: MutableLiveData<Boolean> = MutableLiveData(false)
        val serviceStarted: MutableLiveData<Boolean> = MutableLiveData(false)
    }
}
