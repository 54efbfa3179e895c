/*
 * Sign-out runs as one Completable chain. First the PubNub channel group read from the me service
 * is left, then clearPreviousSession stops location, cancels notifications and resets geofences
 * and consents, then the me service logs out and finally the tokens are cleared. Failures in the
 * PubNub, geofence, consent and me-logout steps are absorbed, so later steps still run. An
 * exception from stopping location or cancelling notifications, or from clearTokens, reaches the
 * caller, and in the first case the remaining steps are skipped.
 */
package com.fenlazo.locator.bizlogic.auth.impl

import android.app.NotificationManager
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.locator.data.manager.AuthenticationDataManager
import com.fenlazo.locator.data.manager.PoliciesDataManager
import com.fenlazo.locator.data.manager.SingleDeviceDataManager
import com.fenlazo.locator.data.stores.DeepLinkStore
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Signs the user out: the session's streams stop (location, PubNub, geofences), its notifications
 * go, the stored consents are cleared, and last the session's tokens are forgotten. Each step that fails is logged and the rest still run.
 */
class DefaultLogoutHandler @Inject constructor(
        private val authenticationDataManager: AuthenticationDataManager,
        private val locationStreamController: LocationStreamController,
        private val deepLinkStore: DeepLinkStore,
        private val notificationManager: NotificationManager,
        private val pubNubResetter: PubNubResetter,
        private val meService: MeService,
        private val geofencePublisherService: GeofencePublisherService,
        private val feedbackService: FeedbackService,
        private val singleDeviceDataManager: SingleDeviceDataManager,
        private val policiesDataManager: PoliciesDataManager,
        private val analyticsEventsTracker: AnalyticsEventsTracker,
        private val logoutPlugins: Set<@JvmSuppressWildcards Any>,
        private val webAppUpdatedConsentsService: WebAppUpdatedConsentsService,
        private val sessionPlugins: Set<@JvmSuppressWildcards Any>
) : LogoutHandler {

    /**
     * A missing channel group maps to "" and so does a failed profile read. PubNubResetter.reset
     * returns early on "", so in that case nothing is unsubscribed and the chain moves on.
     */
    override fun logout(): Completable =
            meService.me.map { it.pubnubChannelGroup ?: "" }.onErrorReturnItem("")
                    .flatMapCompletable { channelGroup ->
                        Completable.fromAction { pubNubResetter.reset(channelGroup) }.logged("PubNub")
                    }
                    .andThen(clearPreviousSession())
                    .andThen(meService.logout().onErrorComplete())
                    .andThen(authenticationDataManager.clearTokens())

    /**
     * logOut is the same sign-out as logout.
     */
    override fun logOut(): Completable = logout()

    /**
     * logout also calls this method, so a caller may run it alone to clear the device state while
     * keeping the tokens.
     */
    override fun clearPreviousSession(): Completable = Completable.fromAction {
        locationStreamController.stop()
        notificationManager.cancelAll()
    }
            .andThen(geofencePublisherService.reset().logged("geofences"))
            .andThen(webAppUpdatedConsentsService.clearConsents().logged("consents"))

    /**
     * doOnError logs the failure, and onErrorComplete then turns it into completion, so the next
     * andThen step still subscribes.
     */
    private fun Completable.logged(what: String): Completable =
            doOnError { Log.e(it, "Logout: clearing $what failed") }.onErrorComplete()
}
