/*
 * Supplies PickMeUpServiceImpl to the dependency graph. It holds a provider for each of the five
 * constructor dependencies and, on every get(), builds a new service from the instances they hand
 * out at that moment.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.manager.PickMeUpDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PickMeUpServiceImpl_Factory implements Factory<PickMeUpServiceImpl> {
    public final Provider<MeService> meServiceProvider;
    public final Provider<PickMeUpDataManager> pickMeUpDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<FilterSortUserService> filterSortUserServiceProvider;

    public PickMeUpServiceImpl_Factory(Provider<MeService> meServiceProvider, Provider<PickMeUpDataManager> pickMeUpDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<FilterSortUserService> filterSortUserServiceProvider) {
        this.meServiceProvider = meServiceProvider;
        this.pickMeUpDataManagerProvider = pickMeUpDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.filterSortUserServiceProvider = filterSortUserServiceProvider;
    }

    @Override
    public PickMeUpServiceImpl get() {
        // Arguments follow the constructor's order: me service, pick-me-up data manager, current
        // group and user service, user finder, then filter-sort user service. A null from any
        // provider makes the Kotlin constructor throw.
        return new PickMeUpServiceImpl(meServiceProvider.get(), pickMeUpDataManagerProvider.get(), currentGroupAndUserServiceProvider.get(), userFinderServiceProvider.get(), filterSortUserServiceProvider.get());
    }
}
