package com.fenlazo.cni.activity.dagger

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager

/**
 * The web & app usage component's own module: it takes the DNS activity and enrollment state
 * from the app's provisions.
 */
class MainModule {

    fun providesDnsActivityService(): DnsActivityService = SdkProvisions.get().getDnsActivityService()

    fun provideEnrollmentStateManager(): EnrollmentStateManager = SdkProvisions.get().getEnrollmentStateManager()
}
