/*
 * Builds a PhoneActivityServiceImpl for Dagger from a provider bound to the
 * PhoneActivityDataManager interface. That lets the graph choose the implementation. The static
 * create() only wraps the constructor.
 */
package com.fenlazo.locator.bizlogic.phoneactivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneActivityServiceImpl_Factory implements Factory<PhoneActivityServiceImpl> {
    public final Provider<PhoneActivityDataManager> phoneActivityDataManagerProvider;

    public PhoneActivityServiceImpl_Factory(Provider<PhoneActivityDataManager> phoneActivityDataManagerProvider) {
        this.phoneActivityDataManagerProvider = phoneActivityDataManagerProvider;
    }

    @Override
    public PhoneActivityServiceImpl get() {
        // Each call returns a new service.
        return new PhoneActivityServiceImpl(phoneActivityDataManagerProvider.get());
    }

    public static PhoneActivityServiceImpl_Factory create(Provider<PhoneActivityDataManager> phoneActivityDataManagerProvider) {
        return new PhoneActivityServiceImpl_Factory(phoneActivityDataManagerProvider);
    }
}
