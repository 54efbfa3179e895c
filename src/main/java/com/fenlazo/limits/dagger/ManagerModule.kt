/*
 * Puts the EnrollmentStateManager handed in at construction into the limits graph.
 */
package com.fenlazo.limits.dagger

import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import dagger.Module
import dagger.Provides

@Module
class ManagerModule(private val enrollmentStateManager: EnrollmentStateManager) {

    @Provides
    fun provideEnrollmentStateManager(): EnrollmentStateManager = enrollmentStateManager
}
