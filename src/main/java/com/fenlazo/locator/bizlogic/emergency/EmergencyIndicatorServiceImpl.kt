package com.fenlazo.locator.bizlogic.emergency

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore
import com.fenlazo.ring.commons.cni.converters.LimitConverter
import com.fenlazo.ring.emergency.EmergencyIndicatorService
import com.fenlazo.ring.gateway.api.UsageControlsApi
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The E911 indicator of a member: set once the app got the notice that the member's emergency
 * calling was switched off (the banner store keeps that per user), cleared when it is re-enabled.
 */
class EmergencyIndicatorServiceImpl @Inject constructor(
        private val usageControlsApi: UsageControlsApi,
        private val limitConverter: LimitConverter,
        private val accessTokenValidator: AccessTokenValidator,
        private val bannerStatusStore: BannerStatusStore
) : EmergencyIndicatorService {

    override fun getE911Indicator(groupId: String, userId: String): Observable<Boolean> =
            Observable.fromCallable { bannerStatusStore.hasGotE911Notification(userId) }

    override fun resetE911Indicator(groupId: String, userId: String): Completable =
            Completable.fromAction { bannerStatusStore.setGotE911Notification(userId, false) }
}
