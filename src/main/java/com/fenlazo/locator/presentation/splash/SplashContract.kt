package com.fenlazo.locator.presentation.splash

import com.fenlazo.locator.presentation.splash.base.BaseSplashContract
import com.fenlazo.ring.navigator.Action

/**
 * The parent app's splash.
 */
interface SplashContract {

    interface View : BaseSplashContract.View {
        fun navigate(action: Action<*>)
    }

    /** The splash's own argument: whether the minimum splash time is skipped (a restart of the app). */
    class Module(val isSkipSplash: Boolean)
}
