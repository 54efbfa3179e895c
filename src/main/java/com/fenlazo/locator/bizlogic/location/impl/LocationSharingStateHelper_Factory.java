/*
 * Builds a LocationSharingStateHelper from six Providers: permission state, current group and
 * user, premium, me, multi-device and admin services. get() resolves all six and passes them in
 * constructor order, returning a new helper each call.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No helper is cached here. Every Provider is asked again on each get(), so whether callers share
 * one helper depends on how this factory is bound.
 */
public final class LocationSharingStateHelper_Factory implements Factory<LocationSharingStateHelper> {
    public final Provider<PermissionStateProvider> permissionStateProviderProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<PremiumService> premiumServiceProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<MultiDeviceService> multiDeviceServiceProvider;
    public final Provider<AdminService> adminServiceProvider;

    /**
     * Only stores the Providers, which puts off building the dependencies until a helper is
     * requested.
     */
    public LocationSharingStateHelper_Factory(Provider<PermissionStateProvider> permissionStateProviderProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<PremiumService> premiumServiceProvider, Provider<MeService> meServiceProvider, Provider<MultiDeviceService> multiDeviceServiceProvider, Provider<AdminService> adminServiceProvider) {
        this.permissionStateProviderProvider = permissionStateProviderProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.premiumServiceProvider = premiumServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.multiDeviceServiceProvider = multiDeviceServiceProvider;
        this.adminServiceProvider = adminServiceProvider;
    }

    @Override
    public LocationSharingStateHelper get() {
        // Resolves the six Providers left to right. An exception from any of them aborts the build
        // and reaches the caller.
        return new LocationSharingStateHelper(permissionStateProviderProvider.get(), currentGroupAndUserServiceProvider.get(), premiumServiceProvider.get(), meServiceProvider.get(), multiDeviceServiceProvider.get(), adminServiceProvider.get());
    }
}
