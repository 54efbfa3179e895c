/*
 * Publishes one LocationStateEvent per subscription. It loads the overview for the signed-in
 * user's id, then the current group. It builds the event from the three flags and hands it to
 * EventPublisher for that group.
 */
package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.ring.commons.entities.event.LocationStateEvent
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends this device's location settings to the family's channels, as the signed-in user.
 */
class LocationStatePublisherServiceImpl @Inject constructor(
        val eventPublisher: EventPublisher,
        val currentGroupDataManager: CurrentGroupDataManager,
        val overviewDataManager: OverviewDataManager) : LocationStatePublisherService {

    /**
     * Nothing runs until the Completable is subscribed. The overview is fetched before the group,
     * so a failure in either ends the chain before anything is published. For example, a
     * foregroundAuthorized of null gives isAppAuthorized false.
     */
    override fun publishLocationState(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean?,
                                      alwaysAuthorized: Boolean): Completable =
            overviewDataManager.getAllData().flatMapCompletable { overview ->
                currentGroupDataManager.getCurrentGroup().flatMapCompletable { group ->
                    val event = LocationStateEvent()
                            .setIsLocationServiceEnabled(systemLocationServiceEnabled)
                            .setIsAppAuthorized(foregroundAuthorized == true)
                            .setBackgroundRefreshEnabled(alwaysAuthorized)
                    event.setUserId(overview.me.userId).setGroupId(group.id)
                    // ignoreElements drops whatever the publish stream emits. The Completable
                    // completes when that stream completes and fails if it fails.
                    eventPublisher.publish(group, event).ignoreElements()
                }
            }
}
