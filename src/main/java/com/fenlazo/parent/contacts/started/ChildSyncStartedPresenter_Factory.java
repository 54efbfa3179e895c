/*
 * Dagger factory that builds a fresh ChildSyncStartedPresenter on every get, pulling the user id
 * and a SyncAnalytics from its two providers at that moment.
 */
package com.fenlazo.parent.contacts.started;

import com.fenlazo.parent.contacts.SyncAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildSyncStartedPresenter_Factory implements Factory<ChildSyncStartedPresenter> {
    public final Provider<SyncAnalytics> analyticsProvider;
    public final Provider<String> userIdProvider;

    /**
     * Takes the user-id provider first, the reverse of the field declaration order; get passes the
     * values in this same id-then-analytics order.
     */
    public ChildSyncStartedPresenter_Factory(Provider<String> userIdProvider, Provider<SyncAnalytics> analyticsProvider) {
        this.userIdProvider = userIdProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ChildSyncStartedPresenter get() {
        return new ChildSyncStartedPresenter(this.userIdProvider.get(), this.analyticsProvider.get());
    }
}
