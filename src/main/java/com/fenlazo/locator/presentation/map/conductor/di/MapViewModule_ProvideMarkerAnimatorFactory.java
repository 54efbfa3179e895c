/*
 * Supplies a MarkerAnimator to the dependency graph by calling MapViewModule.provideMarkerAnimator
 * on each get(). The result goes through WhereUtil.checkNotNull with the non-null @Provides
 * message.
 */
package com.fenlazo.locator.presentation.map.conductor.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.presentation.map.animation.MarkerAnimator;

import dagger.internal.Factory;

public final class MapViewModule_ProvideMarkerAnimatorFactory implements Factory<MarkerAnimator> {
    public final MapViewModule module;

    public MapViewModule_ProvideMarkerAnimatorFactory(MapViewModule module) {
        this.module = module;
    }

    @Override
    public MarkerAnimator get() {
        MarkerAnimator animator = module.provideMarkerAnimator();
        WhereUtil.checkNotNull(animator, "Cannot return null from a non-@Nullable @Provides method");
        return animator;
    }
}
