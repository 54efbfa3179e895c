package com.fenlazo.screentime.common.data.network.rest.impl

import com.fenlazo.locator.data.network.rest.ScreenTimeReportNetworking
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi
import javax.inject.Inject

/**
 * Implements ScreenTimeReportNetworking over what Dagger hands it; no caller calls a member yet.
 */
class ScreenTimeReportNetworkingImpl @Inject constructor(
        val accessTokenValidator: AccessTokenValidator,
        val screenTimeReportApi: ScreenTimeReportApi,
        val converterFactory: ConverterFactory) : ScreenTimeReportNetworking
