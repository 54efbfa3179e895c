package com.fenlazo.locator.bizlogic.battery

import com.fenlazo.ring.commons.entities.event.BatteryStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Sends this device's battery state to the family, and follows the family members'.
 */
interface BatteryService {
    fun publishBatteryState(batteryStatus: BatteryStatus, batteryLevel: Int?): Completable

    fun observeBatteryState(userId: String): Flowable<BatteryStateModel>

    fun getBatteryState(userId: String): Observable<BatteryStateModel>

    /** Reads and sends this device's battery state every few minutes. */
    fun observeBatteryStatusPeriodically(): Flowable<Pair<BatteryStatus, Int>>
}
