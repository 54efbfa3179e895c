package com.fenlazo.locator.presentation.dashboard.pickmeup

import com.fenlazo.locator.bizlogic.PickMeUpService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.util.GeocodeAddressUtil
import com.fenlazo.ring.commons.entities.PickupRecord
import com.fenlazo.ring.commons.entities.PickupStatus
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function4

/**
 * A rider's latest pick-me-up request as both dashboard cards show it: the rider, the two address
 * lines of where they wait, and whether the family's plan is active (premium).
 */
internal class PickMeUpTrip(val record: PickupRecord, val rider: User, val address1: String?, val address2: String?,
                            val activePlan: Boolean) {
    val childName: String get() = rider.displayName
    val canCall: Boolean get() = !rider.mdn.isNullOrEmpty()
    val status: PickupStatus get() = record.pickupStatusEnum
    val timeMillis: Long get() = record.location?.observedTimestamp?.time ?: System.currentTimeMillis()
}

/**
 * Loads the rider's latest request (the last one of theirs the gateway lists), or nothing when
 * the rider has none.
 */
internal class PickMeUpTrips(private val pickMeUpService: PickMeUpService, private val userFinderService: UserFinderService,
                             private val geocodeAddressUtil: GeocodeAddressUtil, private val meService: MeService) {

    fun latest(riderUserId: String): Maybe<PickMeUpTrip> =
            pickMeUpService.getPickupRecords()
                    .flatMapMaybe { records -> records.lastOrNull { it.riderUserId == riderUserId }?.let { Maybe.just(it) } ?: Maybe.empty() }
                    .flatMap { record ->
                        val place = record.location?.let { geocodeAddressUtil.getAddressLines(it.toLatLon()) } ?: Single.just(Pair(null, null))
                        Single.zip(userFinderService.getUser(riderUserId).toSingle(), place, meService.isPremiumUser(), Single.just(record),
                                Function4<User, Pair<String?, String?>, Boolean, PickupRecord, PickMeUpTrip> { rider, lines, premium, r ->
                                    PickMeUpTrip(r, rider, lines.first, lines.second, premium)
                                }).toMaybe()
                    }
}
