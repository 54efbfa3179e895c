package com.fenlazo.ring.common

import com.fenlazo.ring.commons.clientflags.ClientFlags
import p.c.a.c
import p.c.a.e

object EventBus {
    @JvmStatic
    fun post(event: Any?) {
        getDefault().b(event)
    }

    @JvmStatic
    fun getDefault(): c {
        return if (ClientFlags.get().isRingAsyncEventBusOverrideEnabled) {
            e.w.a()
        } else {
            c.b()
        }
    }
}
