/*
 * Builds a DefaultLogoutHandler from fourteen providers, one per constructor parameter, each held
 * in a final field set once by the constructor. Each get() asks every provider once and returns a
 * new handler. That handler's logout chain then reaches the PubNub resetter, the me service, the
 * geofence and consent services, the location controller, the notification manager and the
 * authentication data manager it was given. The other values are handed to the constructor in the
 * same way.
 */
package com.fenlazo.locator.bizlogic.auth.impl;

import android.app.NotificationManager;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.stores.DeepLinkStore;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;

public final class DefaultLogoutHandler_Factory implements Factory<DefaultLogoutHandler> {
    public final Provider<AuthenticationDataManager> authenticationDataManagerProvider;
    public final Provider<LocationStreamController> locationStreamControllerProvider;
    public final Provider<DeepLinkStore> deepLinkStoreProvider;
    /**
     * Supplies the Android NotificationManager whose cancelAll the handler calls while clearing
     * the previous session.
     */
    public final Provider<NotificationManager> notificationManagerProvider;
    /**
     * Supplies the PubNubResetter, which in turn is built from two gateway providers.
     */
    public final Provider<PubNubResetter> pubNubResetterProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<GeofencePublisherService> geofencePublisherServiceProvider;
    public final Provider<FeedbackService> feedbackServiceProvider;
    public final Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider;
    public final Provider<PoliciesDataManager> policiesDataManagerProvider;
    public final Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;
    public final Provider<Set<Object>> logoutPluginsProvider;
    public final Provider<WebAppUpdatedConsentsService> webAppUpdatedConsentsServiceProvider;
    /**
     * This provider has the same type as logoutPluginsProvider, so the compiler cannot tell the
     * two apart.
     */
    public final Provider<Set<Object>> sessionPluginsProvider;

    /**
     * The parameters are in the handler constructor's order. A new parameter there needs a
     * provider here in the matching place.
     */
    public DefaultLogoutHandler_Factory(Provider<AuthenticationDataManager> authenticationDataManagerProvider, Provider<LocationStreamController> locationStreamControllerProvider, Provider<DeepLinkStore> deepLinkStoreProvider, Provider<NotificationManager> notificationManagerProvider, Provider<PubNubResetter> pubNubResetterProvider, Provider<MeService> meServiceProvider, Provider<GeofencePublisherService> geofencePublisherServiceProvider, Provider<FeedbackService> feedbackServiceProvider, Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider, Provider<PoliciesDataManager> policiesDataManagerProvider, Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider, Provider<Set<Object>> logoutPluginsProvider, Provider<WebAppUpdatedConsentsService> webAppUpdatedConsentsServiceProvider, Provider<Set<Object>> sessionPluginsProvider) {
        this.authenticationDataManagerProvider = authenticationDataManagerProvider;
        this.locationStreamControllerProvider = locationStreamControllerProvider;
        this.deepLinkStoreProvider = deepLinkStoreProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.pubNubResetterProvider = pubNubResetterProvider;
        this.meServiceProvider = meServiceProvider;
        this.geofencePublisherServiceProvider = geofencePublisherServiceProvider;
        this.feedbackServiceProvider = feedbackServiceProvider;
        this.singleDeviceDataManagerProvider = singleDeviceDataManagerProvider;
        this.policiesDataManagerProvider = policiesDataManagerProvider;
        this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
        this.logoutPluginsProvider = logoutPluginsProvider;
        this.webAppUpdatedConsentsServiceProvider = webAppUpdatedConsentsServiceProvider;
        this.sessionPluginsProvider = sessionPluginsProvider;
    }

    @Override
    public DefaultLogoutHandler get() {
        // Keep these arguments in constructor order. The two Set<Object> values would still
        // compile if swapped, and each handler would then receive the other set without any error.
        // Every provider is asked on each call, including for values the logout chain does not
        // use.
        return new DefaultLogoutHandler(authenticationDataManagerProvider.get(), locationStreamControllerProvider.get(), deepLinkStoreProvider.get(), notificationManagerProvider.get(), pubNubResetterProvider.get(), meServiceProvider.get(), geofencePublisherServiceProvider.get(), feedbackServiceProvider.get(), singleDeviceDataManagerProvider.get(), policiesDataManagerProvider.get(), analyticsEventsTrackerProvider.get(), logoutPluginsProvider.get(), webAppUpdatedConsentsServiceProvider.get(), sessionPluginsProvider.get());
    }
}
