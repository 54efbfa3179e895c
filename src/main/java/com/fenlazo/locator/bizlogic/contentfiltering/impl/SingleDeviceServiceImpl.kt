/*
 * Keeps every device in one immutable map from id to Device, held in a BehaviorProcessor. Reads
 * take the latest map, writes emit a new map, and getDeviceStream picks one device out of each
 * emission. Only addDeviceToGroup calls the gateway, and it stores the device only after that call
 * succeeds. A member's device is found by matching the device name to the member's display name.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import android.util.Pair
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.data.manager.SingleDeviceDataManager
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking
import com.fenlazo.ring.commons.cni.models.AddedDevice
import com.fenlazo.ring.commons.cni.models.Device
import com.fenlazo.ring.commons.cni.models.PairLogicalDeviceResponse
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import java.util.UUID
import javax.inject.Inject

/**
 * The family's content-filtered devices, kept for the running process: paired, blocked or
 * unblocked, renamed and removed here, each change streamed to the device's watchers. A device
 * blocked by MAC address is kept under that address as its id.
 */
class SingleDeviceServiceImpl @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val userFinderService: UserFinderService,
        private val singleDeviceDataManager: SingleDeviceDataManager,
        private val multiDeviceNetworking: MultiDeviceNetworking
) : SingleDeviceService {

    /**
     * Starting with an empty map means value is set before the first write. A new subscriber to
     * the stream gets the latest map at once.
     */
    private val devices = BehaviorProcessor.createDefault<Map<String, Device>>(emptyMap())

    private fun current(): Map<String, Device> = devices.value ?: emptyMap()

    /**
     * The read-modify-emit step runs under the processor's lock, so two writers cannot both read
     * the same map and lose one change. Putting an id that already exists replaces that device.
     */
    private fun put(device: Device) = synchronized(devices) { devices.onNext(current() + (device.id to device)) }

    private fun remove(id: String): Device? = synchronized(devices) {
        current()[id]?.also { devices.onNext(current() - id) }
    }

    override fun getDeviceName(id: String): Single<String> =
            getDeviceById(id).map { it.name ?: "" }.toSingle("")

    override fun updateDeviceStatus(id: String, blocked: Boolean): Maybe<Device> =
            getDeviceById(id).map { it.copy(blocked = blocked) }.doOnSuccess { put(it) }

    /**
     * An unknown MAC address creates a new device with that address as its id. A known address
     * keeps the device's other fields and changes only its blocked flag.
     */
    override fun setDeviceBlocked(macAddress: String, blocked: Boolean): Single<PairLogicalDeviceResponse> =
            Single.fromCallable {
                put((current()[macAddress] ?: Device(macAddress)).copy(blocked = blocked))
                PairLogicalDeviceResponse(macAddress, blocked)
            }

    override fun removeDevice(device: Device): Completable = Completable.fromAction { remove(device.id) }

    override fun pairDevice(deviceName: String, blocked: Boolean): Single<Pair<String, String>> =
            pairDeviceWithOptions(deviceName, blocked, false)

    /** A new device under a new id; the pair is its id and name. */
    override fun pairDeviceWithOptions(deviceName: String, blocked: Boolean, captivePortalDetection: Boolean): Single<Pair<String, String>> =
            Single.fromCallable {
                val device = Device(UUID.randomUUID().toString(), deviceName, blocked = blocked)
                put(device)
                Pair(device.id, deviceName)
            }

    override fun getDeviceById(id: String): Maybe<Device> = Maybe.fromCallable { current()[id] }

    override fun fetchDevice(id: String): Maybe<Device> = getDeviceById(id)

    /**
     * Maps with no entry for the id emit nothing, so a removed device simply stops updating.
     * distinctUntilChanged skips maps in which this device is unchanged, so watchers see only this
     * device's own changes.
     */
    override fun getDeviceStream(id: String): Flowable<Device> =
            devices.concatMapIterable { listOfNotNull(it[id]) }.distinctUntilChanged()

    /** Adds the member's device to the family on the gateway, under the id it is kept here. */
    override fun addDeviceToGroup(addedDevice: Group, user: User): Single<AddedDevice> {
        // The id is created before the gateway call, so the id that is sent is the same one that
        // is stored. If the call fails, nothing is stored.
        val device = Device(UUID.randomUUID().toString(), user.displayName)
        return multiDeviceNetworking.addDevice(addedDevice.id, user.id, device.id, null, null, null, null, user.displayName)
                .andThen(Single.fromCallable { put(device); AddedDevice(device.id) })
    }

    override fun deleteDevice(deviceId: String): Maybe<Device> = Maybe.fromCallable { remove(deviceId) }

    /** The member's device is the one added for the member, named after them (see addDeviceToGroup). */
    private fun deviceOf(user: User): Device? = current().values.firstOrNull { it.name == user.displayName }

    /**
     * With no device named after the member, the first value is empty; a missing mdn gives an
     * empty second value. A member who is not found makes the Single fail.
     */
    override fun getDeviceNames(userId: String, retry: Boolean): Single<Pair<String, String>> =
            userFinderService.getUser(userId).toSingle().map { Pair(deviceOf(it)?.name ?: "", it.mdn ?: "") }

    override fun getDevice(userId: String): Maybe<Device> =
            userFinderService.getUser(userId).flatMap { user -> Maybe.fromCallable { deviceOf(user) } }
}
