package com.fenlazo.ring.common

import com.fenlazo.ring.commons.clientflags.ClientFlags
import org.greenrobot.eventbus.EventBus as GreenRobotEventBus
import java.util.concurrent.Executors

object EventBus {
    /** The bus used while the async override flag is on: its background and async deliveries run on its own threads. */
    private val asyncBus: GreenRobotEventBus by lazy {
        GreenRobotEventBus.builder().executorService(Executors.newCachedThreadPool()).build()
    }

    @JvmStatic
    fun post(event: Any?) {
        getDefault().post(event)
    }

    @JvmStatic
    fun getDefault(): GreenRobotEventBus {
        return if (ClientFlags.get().isRingAsyncEventBusOverrideEnabled) {
            asyncBus
        } else {
            GreenRobotEventBus.getDefault()
        }
    }
}
