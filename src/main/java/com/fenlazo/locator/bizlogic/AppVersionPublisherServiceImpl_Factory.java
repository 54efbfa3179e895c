/*
 * Builds an AppVersionPublisherServiceImpl for the dependency graph. Each get() asks all six
 * providers once, in the constructor's parameter order, and returns a new service. The version
 * name is a plain String taken from its provider at that moment, so the service reports whatever
 * the graph supplied when it was built.
 */
package com.fenlazo.locator.bizlogic;

import android.content.Context;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppVersionPublisherServiceImpl_Factory implements Factory<AppVersionPublisherServiceImpl> {
    /**
     * A String provider: the graph must supply exactly the version text the service hands back as
     * appVersion.
     */
    public final Provider<String> appVersionNameProvider;
    /**
     * CurrentGroupAndUserService resolves from this class's own package, so it has no import.
     */
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<MeDataManager> meDataManagerProvider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;
    public final Provider<EventPublisher> eventPublisherProvider;
    public final Provider<Context> contextProvider;

    public AppVersionPublisherServiceImpl_Factory(Provider<String> appVersionNameProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<MeDataManager> meDataManagerProvider, Provider<OverviewDataManager> overviewDataManagerProvider, Provider<EventPublisher> eventPublisherProvider, Provider<Context> contextProvider) {
        this.appVersionNameProvider = appVersionNameProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.meDataManagerProvider = meDataManagerProvider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
        this.eventPublisherProvider = eventPublisherProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppVersionPublisherServiceImpl get() {
        return new AppVersionPublisherServiceImpl(appVersionNameProvider.get(), currentGroupAndUserServiceProvider.get(), meDataManagerProvider.get(), overviewDataManagerProvider.get(), eventPublisherProvider.get(), contextProvider.get());
    }
}
