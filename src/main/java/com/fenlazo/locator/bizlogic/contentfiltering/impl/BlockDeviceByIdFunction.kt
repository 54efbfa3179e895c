/*
 * Wraps blockDevice as an RxJava Function, so each LogicalDevice in a stream maps to a Completable
 * that blocks or unblocks it, as fixed at construction.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.ring.commons.entities.device.LogicalDevice

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class BlockDeviceByIdFunction(val service: MultiDeviceServiceImpl, val block: Boolean) : Function<LogicalDevice, CompletableSource> {

    override fun apply(t: LogicalDevice): Completable {
        return service.blockDevice(t, block)
    }
}
