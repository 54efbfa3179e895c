/*
 * Builds a SubscriptionServiceImpl from one provider of SubscriptionDataManager, which the
 * constructor stores in a final field.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.SubscriptionDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubscriptionServiceImpl_Factory implements Factory<SubscriptionServiceImpl> {
    public final Provider<SubscriptionDataManager> subscriptionDataManagerProvider;

    public SubscriptionServiceImpl_Factory(Provider<SubscriptionDataManager> subscriptionDataManagerProvider) {
        this.subscriptionDataManagerProvider = subscriptionDataManagerProvider;
    }

    @Override
    public SubscriptionServiceImpl get() {
        // Each call asks the provider again and returns a new service. No instance is cached in
        // this factory.
        return new SubscriptionServiceImpl(subscriptionDataManagerProvider.get());
    }
}
