package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.data.manager.MeDataManager
import io.reactivex.Single
import javax.inject.Inject

/**
 * The account's optional features. The signed-in user as the gateway reports it carries no
 * home-network flag, so home network counts as off.
 */
class FeaturesServiceImpl @Inject constructor(private val meDataManager: MeDataManager) : FeaturesService {

    override fun isHomeNetworkEnabled(): Single<Boolean> = Single.just(false)
}
