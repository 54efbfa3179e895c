/*
 * Builds OnboardingServiceImpl for Dagger. The two providers are kept as handed in, and each get()
 * asks both for an instance and passes them to the constructor, group data manager first.
 */
package com.fenlazo.locator.bizlogic.controls.impl;

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingServiceImpl_Factory implements Factory<OnboardingServiceImpl> {
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<ControlsService> controlsServiceProvider;

    public OnboardingServiceImpl_Factory(Provider<CurrentGroupDataManager> currentGroupDataManagerProvider, Provider<ControlsService> controlsServiceProvider) {
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.controlsServiceProvider = controlsServiceProvider;
    }

    @Override
    public OnboardingServiceImpl get() {
        // No instance is cached in this factory, so every call constructs a new service.
        return new OnboardingServiceImpl(currentGroupDataManagerProvider.get(), controlsServiceProvider.get());
    }
}
