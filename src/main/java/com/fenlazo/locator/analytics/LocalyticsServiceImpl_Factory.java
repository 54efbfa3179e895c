package com.fenlazo.locator.analytics;

import com.fenlazo.locator.dagger.ResourceProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalyticsServiceImpl_Factory implements Factory<LocalyticsServiceImpl> {
    public final Provider<ResourceProvider> resourceProvider;

    public LocalyticsServiceImpl_Factory(Provider<ResourceProvider> resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    @Override
    public LocalyticsServiceImpl get() {
        // The service takes the resource provider lazily, so it is wrapped in a fresh Lazy per call.
        return new LocalyticsServiceImpl(DoubleCheck.lazy(resourceProvider));
    }
}
