package com.fenlazo.locator.presentation.settings.account

import com.fenlazo.ring.common.dagger.ActivityScope

/**
 * Builds the account screen's presenter (DaggerAccountInjector).
 */
@ActivityScope
interface AccountInjector {
    fun createPresenter(): AccountPresenter
}
