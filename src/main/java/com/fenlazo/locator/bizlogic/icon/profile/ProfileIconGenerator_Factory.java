package com.fenlazo.locator.bizlogic.icon.profile;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileIconGenerator_Factory implements Factory<ProfileIconGenerator> {
    public final Provider<Context> contextProvider;
    public final Provider<MapMarkerProvider> mapMarkerProviderProvider;

    public ProfileIconGenerator_Factory(Provider<Context> contextProvider, Provider<MapMarkerProvider> mapMarkerProviderProvider) {
        this.contextProvider = contextProvider;
        this.mapMarkerProviderProvider = mapMarkerProviderProvider;
    }

    @Override
    public ProfileIconGenerator get() {
        return new ProfileIconGenerator(contextProvider.get(), mapMarkerProviderProvider.get());
    }
}
