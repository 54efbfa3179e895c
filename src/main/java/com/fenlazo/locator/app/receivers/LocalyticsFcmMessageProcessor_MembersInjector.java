/*
 * Dagger members injector for LocalyticsFcmMessageProcessor: injectMembers sets loginStateService
 * from the first provider and localyticsService from the second, which is an
 * ExternalAnalyticsService provider.
 */
package com.fenlazo.locator.app.receivers;

import com.fenlazo.locator.analytics.ExternalAnalyticsService;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalyticsFcmMessageProcessor_MembersInjector implements MembersInjector<LocalyticsFcmMessageProcessor> {
    public final Provider<LoginStateService> provider;
    public final Provider<ExternalAnalyticsService> provider2;

    public LocalyticsFcmMessageProcessor_MembersInjector(Provider<LoginStateService> provider, Provider<ExternalAnalyticsService> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public void injectMembers(LocalyticsFcmMessageProcessor instance) {
        // Both providers are queried on each call, in this order, and their results are assigned
        // without a null check.
        instance.loginStateService = provider.get();
        instance.localyticsService = provider2.get();
    }
}
