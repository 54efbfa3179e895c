package com.fenlazo.locator.presentation.userdashboard

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope

/**
 * Builds the user dashboard's presenter for one profile (folder) id.
 */
@ActivityScope
interface UserDashboardInjector {

    fun createPresenter(): UserDashboardPresenter

    interface Builder {
        fun setSdkProvisions(sdkProvisions: SdkProvisions): Builder
        fun setUserId(userId: String): Builder
        fun build(): UserDashboardInjector
    }
}
