/*
 * Supplies a TamperAnalytics through Dagger's Factory interface by delegating to the
 * AnalyticsModule given at construction, so each get call asks that module again rather than
 * caching a result.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.analytics.TamperAnalytics;

import dagger.internal.Factory;

public final class AnalyticsModule_TamperAnalyticsFactory implements Factory<TamperAnalytics> {
    public final AnalyticsModule module;

    public AnalyticsModule_TamperAnalyticsFactory(AnalyticsModule analyticsModule) {
        this.module = analyticsModule;
    }

    @Override
    public TamperAnalytics get() {
        // The module's result goes through WhereUtil.checkNotNull before it is returned to the
        // caller.
        TamperAnalytics tamperAnalytics = this.module.getTamperAnalytics();
        WhereUtil.checkNotNull(tamperAnalytics, "Cannot return null from a non-@Nullable @Provides method");
        return tamperAnalytics;
    }
}
