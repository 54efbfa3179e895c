package com.fenlazo.locator.bizlogic.icon.profile;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileBackgroundFactory_Factory implements Factory<ProfileBackgroundFactory> {
    public final Provider<Context> contextProvider;

    public ProfileBackgroundFactory_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ProfileBackgroundFactory get() {
        return new ProfileBackgroundFactory(contextProvider.get());
    }
}
