/*
 * Performs the schedule-check calls against the gateway API. Every method follows one pattern. It
 * first gets the access token as a Single. Only once that succeeds does it call ScheduleChecksApi
 * with the token, the group and user ids, a correlation id and a user agent. A failure getting the
 * token ends the chain with that error before any request is made.
 */
package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.entities.ScheduleCheck
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.ScheduleChecksApi
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Makes the schedule-check calls with the signed-in user's access token.
 */
class ScheduleCheckNetworkingImpl @Inject constructor(
        val accessTokenValidator: AccessTokenValidator,
        val scheduleChecksApi: ScheduleChecksApi,
        val converterFactory: ConverterFactory,
        val dataStore: IDataStore) : ScheduleCheckNetworking {

    /**
     * The API answers with a stream. firstOrError keeps its first item and turns an empty stream
     * into an error, so the Single ends with either one list or a failure.
     */
    override fun getScheduleChecks(groupId: String, userId: String): Single<List<ScheduleCheck>> =
            accessTokenValidator.getAccessTokenOrError().flatMap { token ->
                scheduleChecksApi.getScheduleChecks(token, groupId, userId, CorrelationId.get(), UserAgent.get()).firstOrError()
            }

    /**
     * CorrelationId.get() and UserAgent.get() run inside the lambda, so they are read once the
     * token arrives for this call, not when the method is invoked.
     */
    override fun createScheduleCheck(groupId: String, userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck> =
            accessTokenValidator.getAccessTokenOrError().flatMap { token ->
                scheduleChecksApi.createScheduleCheck(token, groupId, userId, scheduleCheck, CorrelationId.get(), UserAgent.get()).firstOrError()
            }

    /**
     * The entity's own id is sent as the path id alongside the body, so the id inside
     * scheduleCheck decides which check changes.
     */
    override fun updateScheduleCheck(groupId: String, userId: String, scheduleCheck: ScheduleCheck): Single<ScheduleCheck> =
            accessTokenValidator.getAccessTokenOrError().flatMap { token ->
                scheduleChecksApi.updateScheduleCheck(token, groupId, userId, scheduleCheck.id, scheduleCheck, CorrelationId.get(), UserAgent.get()).firstOrError()
            }

    /**
     * flatMapCompletable is used because the delete request returns a Completable, not an item
     * stream. The result completes when that request does.
     */
    override fun deleteScheduleCheck(groupId: String, userId: String, scheduleCheckId: String): Completable =
            accessTokenValidator.getAccessTokenOrError().flatMapCompletable { token ->
                scheduleChecksApi.deleteScheduleCheck(token, groupId, userId, scheduleCheckId, CorrelationId.get(), UserAgent.get())
            }
}
