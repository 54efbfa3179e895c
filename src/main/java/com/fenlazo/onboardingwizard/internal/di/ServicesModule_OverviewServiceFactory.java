/*
 * Provides the overview service from a ServicesModule as a Dagger Factory. Each get() asks the
 * module again and passes the result through WhereUtil.checkNotNull with the @Provides message.
 * This class keeps no state except the module reference.
 */
package com.fenlazo.onboardingwizard.internal.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;

import dagger.internal.Factory;

public final class ServicesModule_OverviewServiceFactory implements Factory<OverviewService> {
    public final ServicesModule servicesModule;

    public ServicesModule_OverviewServiceFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public OverviewService get() {
        OverviewService overviewService = this.servicesModule.getOverviewService();
        WhereUtil.checkNotNull(overviewService, "Cannot return null from a non-@Nullable @Provides method");
        return overviewService;
    }
}
