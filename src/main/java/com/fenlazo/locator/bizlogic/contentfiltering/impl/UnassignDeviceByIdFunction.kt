/*
 * Wraps unassignDevice as an RxJava Function, so each LogicalDevice in a stream maps to a
 * Completable that moves it to the unassigned folder.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.ring.commons.entities.device.LogicalDevice

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class UnassignDeviceByIdFunction(val service: MultiDeviceServiceImpl) : Function<LogicalDevice, CompletableSource> {

    override fun apply(t: LogicalDevice): Completable {
        return service.unassignDevice(t)
    }
}
