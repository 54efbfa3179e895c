/*
 * Fetches and updates a group member's activity windows over the gateway API. Each call first
 * obtains an access token, then passes it to the API together with a fresh correlation id and user
 * agent. Results are converted between API and app models by the two injected converters:
 * responses go through the group converter into entities, and outgoing windows go through the
 * window converter before sending. If getting the token fails, the API is not called and the error
 * reaches the subscriber.
 */
package com.fenlazo.cni.verizon.activity.networking

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsConverter
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsGroupConverter
import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.ActivityWindowsApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ActivityWindowNetworkingImpl @Inject
constructor(private val api: ActivityWindowsApi,
            private val accessTokenValidator: AccessTokenValidator,
            private val activityWindowsGroupConverter: ActivityWindowsGroupConverter,
            private val activityWindowsConverter: ActivityWindowsConverter) : ActivityWindowNetworking {

    // A getter, so each access reads the validator again and no Single is stored.
    private val token: Single<String>
        get() = accessTokenValidator.accessTokenOrError

    override fun getActivityWindowsForGroup(groupId: String, userId: String): Observable<ActivityWindowsGroupEntity> {
        // Every emitted response is mapped to an ActivityWindowsGroupEntity, so subscribers never
        // see the API model.
        return token.flatMapObservable { api.getActivityWindowsForUser(it, groupId, userId, CorrelationId.get(), UserAgent.get()) }.map(activityWindowsGroupConverter::toEntity)
    }

    override fun updateActivityWindow(groupId: String, userId: String, windowId: String, activityWindow: ActivityWindowsEntity): Completable {
        // The entity is converted inside the lambda, so conversion runs only once the token has
        // arrived. The Completable finishes when the API update finishes.
        return token.flatMapCompletable({
            api.updateActivityWindowForUser(it, groupId, userId, windowId, activityWindowsConverter.fromEntity(activityWindow), CorrelationId.get(), UserAgent.get())
        })
    }


}
