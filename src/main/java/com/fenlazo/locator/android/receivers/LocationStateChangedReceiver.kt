/*
 * Turns system location mode callbacks into published location state, local device state and an
 * event bus post. An ON_START lifecycle event injects the receiver's services and registers it.
 * Each later state callback publishes the state, updates the local state and posts the resulting
 * state to the bus. Both entry points call inject() before using a provision, because provisions
 * are set lazily and injection is skipped once context is set. When location services are enabled
 * and the app is foreground authorized, the callback may also start the passive location service.
 */
package com.fenlazo.locator.android.receivers

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenlazo.android_location.LocationModeChangedReceiver
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.location.impl.service.PassiveLocationService
import com.fenlazo.locator.events.SystemLocationStateChangedEvent
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.event.LocationStateEvent
import com.fenlazo.util.android.FenlaZoApplication
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Detects location service from the system and bubbles that up to the stack
 * so that it may be published
 */
class LocationStateChangedReceiver @Inject constructor(): LocationModeChangedReceiver(), LifecycleObserver {

    // Dagger
    @ActivityScope
    interface Injector {
        fun inject(locationStateChangedReceiver: LocationStateChangedReceiver)
    }

    // Provisions
    @Inject lateinit var context: Context
    @Inject lateinit var locationService: LocationStatePublisherService
    @Inject lateinit var localDeviceLocationStateService: LocalDeviceLocationStateService
    @Inject lateinit var locationStreamController: LocationStreamController

    /**
     * Instantiates the receiver if it is not already instantiated
     */
    private fun inject() {
        // Context stands in for all four provisions because a single inject call sets them
        // together, so onAppStart and onLocationStateChanged can both call inject() without
        // rebuilding the component.
        if (!::context.isInitialized) {
            DaggerLocationStateChangedReceiver_Injector.builder()
                    .setProvisions(SdkProvisions.get())
                    .build().inject(this)
        }
    }

    /**
     * Invoked when the app comes to the foreground
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        inject()
        // This reads the injected context, so inject() must run first or the lateinit access
        // throws.
        register(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("onReceive: ${intent.action}")
        super.onReceive(context, intent)
    }

    override fun onLocationStateChanged(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean?, alwaysAuthorized: Boolean) {
        inject()

        // The safe cast leaves powerManager null if the service is unavailable, so the log prints
        // null for both power flags instead of throwing.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? android.os.PowerManager
        Log.i("permissions: appFg=$systemLocationServiceEnabled, appBg=$foregroundAuthorized, global=$alwaysAuthorized, System: isPowerSaveMode=${powerManager?.isPowerSaveMode}, isInteractive=${powerManager?.isInteractive}")

        // Init state service with values from receiver
        WhereUtil.trackDisposable(
                locationService.publishLocationState(systemLocationServiceEnabled, foregroundAuthorized, alwaysAuthorized)
                        .subscribeBy(onError = { ex -> Log.e("Error publishing location state - ${ex.message}") })
        )


        // The current state stream is subscribed only after updateLocationState completes, and
        // only its first value is taken, so the posted event reflects this update. firstElement
        // gives a Maybe, so postSystemLocationState runs at most once, and not at all if the
        // stream completes empty.
        WhereUtil.trackDisposable(
                localDeviceLocationStateService.updateLocationState(systemLocationServiceEnabled, foregroundAuthorized, alwaysAuthorized)
                        .andThen(localDeviceLocationStateService.getCurrentLocationStateStream())
                        .firstElement()
                        .subscribeBy(
                                onError = { ex -> Log.e("Error publishing location state - ${ex.message}") },
                                onSuccess = ::postSystemLocationState)
        )

        // foregroundAuthorized is nullable, and the == true check treats null the same as not
        // authorized.
        if (systemLocationServiceEnabled && foregroundAuthorized == true) {
            // This blocks on onUserLoggedInSingle with false as the fallback, so the passive
            // service starts only when that single yields true.
            val shouldStream = WhereUtil.blockingGetOrDefault(locationStreamController.onUserLoggedInSingle(), false)
            if (shouldStream) {
                Log.i("onLocationStateChanged, starting passive location service")
                PassiveLocationService.start(FenlaZoApplication.getAppContext())
            }
        }

    }

    /**
     * Posts the event to the bus
     * @param event the location state changed event.
     */
    private fun postSystemLocationState(event: LocationStateEvent) {
        // The four state fields are copied from the LocationStateEvent into a
        // SystemLocationStateChangedEvent for bus subscribers.
        EventBus.getDefault().post(SystemLocationStateChangedEvent(
                event.isLocationServiceEnabled,
                event.isAppAuthorized,
                event.appAuthorizationLevel,
                event.isUserSharingLocation
        ))
    }
}
