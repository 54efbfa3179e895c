/*
 * Supplies the EnrollmentStateManager to the dependency graph as a Dagger Factory by asking the
 * held ManagerModule on every get() call; this class keeps no cached instance.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

public final class ManagerModule_ProvideEnrollmentStateManager$android_ring_feature_limits_verizon_releaseFactory implements Factory<EnrollmentStateManager> {
    public final ManagerModule module;

    public ManagerModule_ProvideEnrollmentStateManager$android_ring_feature_limits_verizon_releaseFactory(ManagerModule managerModule) {
        this.module = managerModule;
    }

    @Override
    public EnrollmentStateManager get() {
        // The value is passed with the non-@Nullable message to WhereUtil.checkNotNull before it
        // is handed out.
        EnrollmentStateManager provideEnrollmentStateManager = this.module.provideEnrollmentStateManager();
        WhereUtil.checkNotNull(provideEnrollmentStateManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideEnrollmentStateManager;
    }
}
