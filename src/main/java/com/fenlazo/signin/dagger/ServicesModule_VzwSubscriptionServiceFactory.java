/*
 * Gives Dagger a VzwSubscriptionService by calling ServicesModule.vzwSubscriptionService whenever
 * get() is invoked.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;

import dagger.internal.Factory;

public final class ServicesModule_VzwSubscriptionServiceFactory implements Factory<VzwSubscriptionService> {
    public final ServicesModule module;

    public ServicesModule_VzwSubscriptionServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public VzwSubscriptionService get() {
        // Nothing is cached, so sharing of the subscription service depends on the module, and the
        // result passes WhereUtil.checkNotNull before return.
        VzwSubscriptionService service = this.module.vzwSubscriptionService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
