/*
 * Supplies an EnrollmentStateManager through Dagger's Factory interface. Each get call delegates
 * to the ServicesModule given at construction, and whatever that module returns is used without
 * being cached.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

public final class ServicesModule_EnrollmentStateManagerFactory implements Factory<EnrollmentStateManager> {
    public final ServicesModule module;

    public ServicesModule_EnrollmentStateManagerFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public EnrollmentStateManager get() {
        // The manager from the module is passed to WhereUtil.checkNotNull before it is returned.
        EnrollmentStateManager enrollmentStateManager = this.module.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable @Provides method");
        return enrollmentStateManager;
    }
}
