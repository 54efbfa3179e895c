package com.fenlazo.screentime.common.data.network.rest.impl

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.gateway.api.ScreenTimeApi
import com.fenlazo.screentime.common.data.ScreenTimePackageResolver
import com.fenlazo.screentime.common.data.network.rest.ScreenTimeNetworking
import javax.inject.Inject

/**
 * Makes the screen-time gateway calls with the signed-in user's access token.
 */
class ScreenTimeNetworkingImpl @Inject constructor(
        val accessTokenValidator: AccessTokenValidator,
        val screenTimeApi: ScreenTimeApi,
        val screenTimePackageResolver: ScreenTimePackageResolver) : ScreenTimeNetworking
