/*
 * Builds DeepLinkProcessor for Dagger from seven providers of the services it holds. The
 * constructor only stores them. Each get() asks every provider once, in the order of the
 * processor's constructor parameters, and builds a new processor from the results.
 */
package com.fenlazo.locator.bizlogic.deeplink;

import com.fenlazo.locator.analytics.DeepLinkEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeepLinkProcessor_Factory implements Factory<DeepLinkProcessor> {
    /**
     * The seven provider types all differ, so passing them to the processor in the wrong order
     * fails to compile instead of swapping services.
     */
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<PremiumService> premiumServiceProvider;
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<FilterSortUserService> filterSortUserServiceProvider;
    public final Provider<DeepLinkEvents> deepLinkEventsProvider;

    /**
     * No provider is read here, and resolving waits for get(), so creating this factory creates
     * none of the services.
     */
    public DeepLinkProcessor_Factory(Provider<UserFinderService> userFinderServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<PremiumService> premiumServiceProvider, Provider<FolderService> folderServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<FilterSortUserService> filterSortUserServiceProvider, Provider<DeepLinkEvents> deepLinkEventsProvider) {
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.premiumServiceProvider = premiumServiceProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.filterSortUserServiceProvider = filterSortUserServiceProvider;
        this.deepLinkEventsProvider = deepLinkEventsProvider;
    }

    @Override
    public DeepLinkProcessor get() {
        // Nothing is cached, so two get() calls give two processors. They share services only
        // where their providers return the same instance.
        return new DeepLinkProcessor(userFinderServiceProvider.get(), enrollmentStateManagerProvider.get(), premiumServiceProvider.get(), folderServiceProvider.get(), currentGroupAndUserServiceProvider.get(), filterSortUserServiceProvider.get(), deepLinkEventsProvider.get());
    }
}
