/*
 * Builds a PickMeUpLocationPublisherServiceImpl from five Providers: the pick-me-up service,
 * current group and user, the me service, the recently sent location cache and the publisher util.
 * get() resolves all five in constructor order and returns a new service each call. The static
 * create() wraps the given Providers in a new factory.
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil;
import com.fenlazo.locator.bizlogic.me.MeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No service is cached here. Any reuse comes from how this factory is bound.
 */
public final class PickMeUpLocationPublisherServiceImpl_Factory implements Factory<PickMeUpLocationPublisherServiceImpl> {
    public final Provider<PickMeUpService> pickMeUpServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<MeService> meServiceProvider;
    /**
     * Both this factory and LocationPublisherServiceImpl's factory just call get() on what they
     * are given. Whether this service gets the same RecentlySentLocationCache instance therefore
     * depends entirely on this Provider.
     */
    public final Provider<RecentlySentLocationCache> recentlySentLocationCacheProvider;
    public final Provider<LocationPublisherUtil> locationPublisherUtilProvider;

    public PickMeUpLocationPublisherServiceImpl_Factory(Provider<PickMeUpService> pickMeUpServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<RecentlySentLocationCache> recentlySentLocationCacheProvider, Provider<LocationPublisherUtil> locationPublisherUtilProvider) {
        this.pickMeUpServiceProvider = pickMeUpServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.meServiceProvider = meServiceProvider;
        this.recentlySentLocationCacheProvider = recentlySentLocationCacheProvider;
        this.locationPublisherUtilProvider = locationPublisherUtilProvider;
    }

    @Override
    public PickMeUpLocationPublisherServiceImpl get() {
        // An exception from any Provider aborts construction and reaches the caller.
        return new PickMeUpLocationPublisherServiceImpl(pickMeUpServiceProvider.get(), currentGroupAndUserServiceProvider.get(), meServiceProvider.get(), recentlySentLocationCacheProvider.get(), locationPublisherUtilProvider.get());
    }

    /**
     * Each call makes a factory that calls none of the Providers until get().
     */
    public static PickMeUpLocationPublisherServiceImpl_Factory create(Provider<PickMeUpService> pickMeUpServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeService> meServiceProvider, Provider<RecentlySentLocationCache> recentlySentLocationCacheProvider, Provider<LocationPublisherUtil> locationPublisherUtilProvider) {
        return new PickMeUpLocationPublisherServiceImpl_Factory(pickMeUpServiceProvider, currentGroupAndUserServiceProvider, meServiceProvider, recentlySentLocationCacheProvider, locationPublisherUtilProvider);
    }
}
