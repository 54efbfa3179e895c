/*
 * Registers a receiver for each injected BroadcastReceiverInfo by creating its class through
 * reflection and registering it on the application context with its filter. It then hands off to
 * TransitionRecognitionRegistration for the activity-transition receiver.
 */
package com.fenlazo.locator.bizlogic.receivers.impl

import android.content.BroadcastReceiver
import android.content.Context
import com.fenlazo.locator.bizlogic.receivers.BroadcastReceiverInfo
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar
import com.fenlazo.ring.common.logging.Log
import javax.inject.Inject

/**
 * Implementation to register appropriate [BroadcastReceiver] implementations based on [BroadcastReceiverInfo] passed into it.
 */
class ReceiverRegistrarImpl @Inject constructor(private val receiverInfos: Set<BroadcastReceiverInfo>) : ReceiverRegistrar {

    override fun registerImplicitReceivers(context: Context) {
        receiverInfos.forEach {
            val (receiverClass, intentFilter) = it
            val receiver = try {
                receiverClass.newInstance()
            } catch (e: ReflectiveOperationException) {
                Log.e(e, "error instantiating receiver")
                // This return leaves the whole method, not just this iteration, so one failed
                // instantiation skips the remaining receivers and the transition registration as
                // well.
                return
            }
            Log.i("registering ${receiver::class.java.simpleName}")
            context.applicationContext.registerReceiver(receiver, intentFilter)
        }
        TransitionRecognitionRegistration().registerImplicitReceivers(context)
    }
}
