package com.fenlazo.locator.bizlogic.contentfiltering

import android.util.Pair

import com.fenlazo.ring.commons.cni.models.AddedDevice
import com.fenlazo.ring.commons.cni.models.Device
import com.fenlazo.ring.commons.cni.models.PairLogicalDeviceResponse
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Device operations keyed by a device id, or by a MAC address for setDeviceBlocked.
 */
interface SingleDeviceService {

    fun getDeviceName(id: String): Single<String>

    fun updateDeviceStatus(id: String, blocked: Boolean): Maybe<Device>

    /**
     * Takes a MAC address, while updateDeviceStatus takes a device id.
     */
    fun setDeviceBlocked(macAddress: String, blocked: Boolean): Single<PairLogicalDeviceResponse>

    fun removeDevice(device: Device): Completable

    fun pairDevice(deviceName: String, blocked: Boolean): Single<Pair<String, String>>

    /**
     * Same as pairDevice with an extra captivePortalDetection flag. Both yield a Pair of two
     * strings.
     */
    fun pairDeviceWithOptions(deviceName: String, blocked: Boolean, captivePortalDetection: Boolean): Single<Pair<String, String>>

    fun getDeviceById(id: String): Maybe<Device>

    fun fetchDevice(id: String): Maybe<Device>

    fun getDeviceStream(id: String): Flowable<Device>

    fun addDeviceToGroup(addedDevice: Group, user: User): Single<AddedDevice>

    fun deleteDevice(deviceId: String): Maybe<Device>

    /**
     * The name of the member's device (empty when none is known) and the member's number, for the
     * text the tamper screen composes. [retry] marks a repeated request.
     */
    fun getDeviceNames(userId: String, retry: Boolean): Single<Pair<String, String>>

    /** The member's (companion) device. */
    fun getDevice(userId: String): Maybe<Device>
}
