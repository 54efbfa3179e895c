/*
 * Dagger factory holding one provider per constructor argument of the family-member service. Each
 * get call pulls one value from every provider and builds a new service. Whether those
 * dependencies are shared between services depends only on what each provider returns.
 */
package com.fenlazo.locator.presentation.addfm.services.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFMServiceImpl_Factory implements Factory<AddFMServiceImpl> {
    /**
     * The fields keep the constructor's argument order, and get passes them in that same order.
     * Reordering the service's constructor parameters needs the same change here.
     */
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<PremiumService> premiumServiceProvider;
    public final Provider<EditUserService> editUserServiceProvider;
    public final Provider<UserImageService> imageServiceProvider;

    /**
     * A null provider is stored as given and fails only when get calls it.
     */
    public AddFMServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<PremiumService> premiumServiceProvider, Provider<EditUserService> editUserServiceProvider, Provider<UserImageService> imageServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.vzwSubscriptionServiceProvider = vzwSubscriptionServiceProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.premiumServiceProvider = premiumServiceProvider;
        this.editUserServiceProvider = editUserServiceProvider;
        this.imageServiceProvider = imageServiceProvider;
    }

    @Override
    public AddFMServiceImpl get() {
        // Providers are read left to right, once each per call.
        return new AddFMServiceImpl(currentGroupAndUserServiceProvider.get(), vzwSubscriptionServiceProvider.get(), userFinderServiceProvider.get(), premiumServiceProvider.get(), editUserServiceProvider.get(), imageServiceProvider.get());
    }
}
