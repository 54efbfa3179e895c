/*
 * Supplies a LimitsNavigationActionBuilder as a Dagger Factory that delegates to
 * NavigatorActionsModule; get() and the static helper share one path, so the module is asked again
 * on each call.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.limits.LimitsNavigationActionBuilder;

import dagger.internal.Factory;

public final class NavigatorActionsModule_ProvideTimeLimitsActionBuilderFactory implements Factory<LimitsNavigationActionBuilder> {
    public final NavigatorActionsModule module;

    public NavigatorActionsModule_ProvideTimeLimitsActionBuilderFactory(NavigatorActionsModule navigatorActionsModule) {
        this.module = navigatorActionsModule;
    }

    /**
     * Static entry point usable without a factory instance; it runs the module's provider and
     * passes the result through WhereUtil.checkNotNull before returning it.
     */
    public static LimitsNavigationActionBuilder provideTimeLimitsActionBuilder(NavigatorActionsModule navigatorActionsModule) {
        LimitsNavigationActionBuilder provideTimeLimitsActionBuilder = navigatorActionsModule.provideTimeLimitsActionBuilder();
        WhereUtil.checkNotNull(provideTimeLimitsActionBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideTimeLimitsActionBuilder;
    }

    @Override
    public LimitsNavigationActionBuilder get() {
        return provideTimeLimitsActionBuilder(this.module);
    }
}
