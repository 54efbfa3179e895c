package com.fenlazo.locator.bizlogic.icon.profile;

import android.content.Context;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileImageGetterImpl_Factory implements Factory<ProfileImageGetterImpl> {
    public final Provider<Context> contextProvider;
    public final Provider<UserImageService> userImageServiceProvider;
    public final Provider<ProfileIconGenerator> profileIconGeneratorProvider;
    public final Provider<ProfileBackgroundFactory> profileBackgroundFactoryProvider;

    public ProfileImageGetterImpl_Factory(Provider<Context> contextProvider, Provider<UserImageService> userImageServiceProvider, Provider<ProfileIconGenerator> profileIconGeneratorProvider, Provider<ProfileBackgroundFactory> profileBackgroundFactoryProvider) {
        this.contextProvider = contextProvider;
        this.userImageServiceProvider = userImageServiceProvider;
        this.profileIconGeneratorProvider = profileIconGeneratorProvider;
        this.profileBackgroundFactoryProvider = profileBackgroundFactoryProvider;
    }

    @Override
    public ProfileImageGetterImpl get() {
        return new ProfileImageGetterImpl(contextProvider.get(), userImageServiceProvider.get(), profileIconGeneratorProvider.get(), profileBackgroundFactoryProvider.get());
    }
}
