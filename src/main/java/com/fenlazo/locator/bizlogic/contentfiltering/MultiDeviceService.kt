package com.fenlazo.locator.bizlogic.contentfiltering

import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.device.LogicalDevice
import com.fenlazo.ring.gateway.model.ClientDeviceClass
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The family's devices on the home network and the profiles (folders) they belong to.
 */
interface MultiDeviceService {

    fun deleteDevice(deviceId: String): Completable

    fun getDeviceStream(deviceId: String): Flowable<LogicalDevice>

    fun getDeviceById(deviceId: String): Single<LogicalDevice>

    fun getActiveDevices(): Single<MutableList<LogicalDevice>>

    fun getActiveDevicesStream(): Flowable<MutableList<LogicalDevice>>

    fun getDevices(): Single<MutableList<LogicalDevice>>

    fun getDevicesStream(): Flowable<MutableList<LogicalDevice>>

    fun assignDevices(newFolder: Folder, oldFolders: List<Folder>, devices: List<LogicalDevice>, unassignDevice: Boolean): Completable

    fun addDevice(deviceId: String, modelName: String, vendor: String, deviceClass: ClientDeviceClass): Completable

    /** The report job's name for addDevice: tells the gateway this device's model, vendor and class. */
    fun reportDeviceParameters(deviceId: String, modelName: String, vendor: String, deviceClass: ClientDeviceClass): Completable =
            addDevice(deviceId, modelName, vendor, deviceClass)
}
