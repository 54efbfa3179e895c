/*
 * Adds three receiver descriptions to the BroadcastReceiverInfo multibound set. Each pairs a
 * receiver class with the IntentFilter it should be registered for. Battery and power-state
 * changes go to BatteryLevelReceiver, location provider and mode changes to
 * LocationStateChangedReceiver, and this app's own geofence action to GeofenceEventReceiver.
 */
package com.fenlazo.locator.bizlogic.receivers.impl

import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver
import com.fenlazo.locator.bizlogic.receivers.BroadcastReceiverInfo
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The receivers of the device's battery, location-setting and geofence broadcasts, which the
 * [ReceiverRegistrarImpl] registers at run time (the manifest can't declare implicit broadcasts).
 */
@Module
class SdkReceiversModule {

    @Provides
    @IntoSet
    fun generateBatteryLevelReceiverData(): BroadcastReceiverInfo =
            BroadcastReceiverInfo(BatteryLevelReceiver::class.java, IntentFilter().apply {
                // Low, okay, plugged and unplugged each fire BatteryLevelReceiver, which reads the
                // battery itself rather than relying on the action.
                addAction(Intent.ACTION_BATTERY_LOW)
                addAction(Intent.ACTION_BATTERY_OKAY)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            })

    @Provides
    @IntoSet
    fun generateLocationEventReceiverData(): BroadcastReceiverInfo =
            BroadcastReceiverInfo(LocationStateChangedReceiver::class.java, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
                addAction(LocationManager.MODE_CHANGED_ACTION)
            })

    @Provides
    @IntoSet
    fun generateGeofenceEventReceiverData(): BroadcastReceiverInfo =
            BroadcastReceiverInfo(GeofenceEventReceiver::class.java, IntentFilter(GeofenceEventReceiver.ACTION))
}
