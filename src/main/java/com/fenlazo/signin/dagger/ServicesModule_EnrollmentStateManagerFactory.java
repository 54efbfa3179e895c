/*
 * Serves EnrollmentStateManager to the Dagger graph by calling
 * ServicesModule.enrollmentStateManager each time get() runs.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import dagger.internal.Factory;

public final class ServicesModule_EnrollmentStateManagerFactory implements Factory<EnrollmentStateManager> {
    public final ServicesModule module;

    public ServicesModule_EnrollmentStateManagerFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public EnrollmentStateManager get() {
        // The manager is not kept here, so its lifetime and sharing depend on the module method,
        // and the result passes WhereUtil.checkNotNull before return.
        EnrollmentStateManager manager = this.module.enrollmentStateManager();
        WhereUtil.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
