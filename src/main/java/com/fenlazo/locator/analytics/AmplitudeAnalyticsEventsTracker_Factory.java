/*
 * Supplies AmplitudeAnalyticsEventsTracker through Dagger's Factory, resolving the application and
 * the external analytics service from their providers on each get().
 */
package com.fenlazo.locator.analytics;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AmplitudeAnalyticsEventsTracker_Factory implements Factory<AmplitudeAnalyticsEventsTracker> {
    public final Provider<Application> applicationProvider;
    public final Provider<ExternalAnalyticsService> externalAnalyticsServiceProvider;

    public AmplitudeAnalyticsEventsTracker_Factory(Provider<Application> applicationProvider, Provider<ExternalAnalyticsService> externalAnalyticsServiceProvider) {
        this.applicationProvider = applicationProvider;
        this.externalAnalyticsServiceProvider = externalAnalyticsServiceProvider;
    }

    @Override
    public AmplitudeAnalyticsEventsTracker get() {
        // Each call builds a new tracker, and each tracker keeps its own flag for whether
        // Amplitude has been set up.
        return new AmplitudeAnalyticsEventsTracker(applicationProvider.get(), externalAnalyticsServiceProvider.get());
    }
}
