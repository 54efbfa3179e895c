package com.fenlazo.locator.bizlogic.icon.profile;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapMarkerProvider_Factory implements Factory<MapMarkerProvider> {
    public final Provider<Context> contextProvider;

    public MapMarkerProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MapMarkerProvider get() {
        return new MapMarkerProvider(contextProvider.get());
    }
}
