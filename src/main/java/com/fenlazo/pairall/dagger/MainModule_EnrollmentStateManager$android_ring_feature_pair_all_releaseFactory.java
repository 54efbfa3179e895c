/*
 * Adapts MainModule.getEnrollmentStateManager into a Dagger Factory. DaggerPairAllComponent wraps
 * it in DoubleCheck, so the module is asked once per component.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getEnrollmentStateManager()}.
 */
public final class MainModule_EnrollmentStateManager$android_ring_feature_pair_all_releaseFactory implements Factory<EnrollmentStateManager> {
    public final MainModule module;

    public MainModule_EnrollmentStateManager$android_ring_feature_pair_all_releaseFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public EnrollmentStateManager get() {
        // Each call reaches the module. A null manager throws here rather than being handed to a
        // consumer.
        EnrollmentStateManager manager = module.getEnrollmentStateManager();
        WhereUtil.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
