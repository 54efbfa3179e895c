/*
 * Fetches one member's screen-time report from the gateway. It first gets the signed-in user's
 * access token, then passes that token to the report API.
 */
package com.fenlazo.screentime.common.data.network.rest.impl

import com.fenlazo.locator.data.network.rest.ScreenTimeReportNetworking
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi
import com.fenlazo.ring.gateway.model.ScreenTimeReport
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implements ScreenTimeReportNetworking over what Dagger hands it.
 */
class ScreenTimeReportNetworkingImpl @Inject constructor(
        val accessTokenValidator: AccessTokenValidator,
        val screenTimeReportApi: ScreenTimeReportApi,
        val converterFactory: ConverterFactory) : ScreenTimeReportNetworking {

    /**
     * The API call starts only after a token is emitted. If getting the token fails, that error
     * reaches the subscriber and no request is sent. The correlation id and user agent are read
     * inside the lambda, so they are fetched again for each subscription.
     */
    override fun getReport(userId: String): Single<ScreenTimeReport> =
            accessTokenValidator.getAccessTokenOrError().flatMap { token ->
                screenTimeReportApi.getReport(token, userId, CorrelationId.get(), UserAgent.get())
            }
}
