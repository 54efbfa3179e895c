/*
 * Holds this device's latest location settings in a BehaviorSubject: updateLocationState looks up
 * the signed-in user, builds a LocationStateEvent and pushes it, and getCurrentLocationStateStream
 * replays the latest one to each subscriber before later ones.
 */
package com.fenlazo.locator.bizlogic.location.impl

import android.content.Context
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService
import com.fenlazo.locator.data.manager.CurrentUserDataManager
import com.fenlazo.ring.commons.entities.event.LocationStateEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Keeps this device's location settings as the receiver last reported them, for the signed-in
 * user.
 */
class LocalDeviceLocationStateServiceImpl @Inject constructor(
        val context: Context,
        val currentUserDataManager: CurrentUserDataManager) : LocalDeviceLocationStateService {

    /**
     * Starts without a value, so subscribers get nothing until the first update completes.
     */
    private val state = BehaviorSubject.create<LocationStateEvent>()

    /**
     * Lazy: the lookup and push run per subscription; with no signed-in user the id is empty and
     * the event is pushed without a user id. A null foregroundAuthorized counts as not authorized.
     */
    override fun updateLocationState(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean?,
                                     alwaysAuthorized: Boolean): Completable =
            currentUserDataManager.getCurrentUser()
                    .map { user -> user.id }
                    .defaultIfEmpty("")
                    .doOnSuccess { userId ->
                        val event = LocationStateEvent()
                                .setIsLocationServiceEnabled(systemLocationServiceEnabled)
                                .setIsAppAuthorized(foregroundAuthorized == true)
                                .setBackgroundRefreshEnabled(alwaysAuthorized)
                        if (userId.isNotEmpty()) event.setUserId(userId)
                        state.onNext(event)
                    }
                    .ignoreElement()

    override fun getCurrentLocationStateStream(): Observable<LocationStateEvent> = state.hide()
}
