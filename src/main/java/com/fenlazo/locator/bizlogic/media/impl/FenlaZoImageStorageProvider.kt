package com.fenlazo.locator.bizlogic.media.impl

import com.fenlazo.locator.bizlogic.media.ImageStorageProvider
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * Implements ImageStorageProvider over what Dagger hands it; no caller calls a member yet.
 */
class FenlaZoImageStorageProvider @Inject constructor(
        val accessTokenValidator: AccessTokenValidator,
        val overviewDataManager: OverviewDataManager,
        val retrofit: Retrofit) : ImageStorageProvider
