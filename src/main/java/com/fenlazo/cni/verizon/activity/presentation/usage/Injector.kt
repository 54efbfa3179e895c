package com.fenlazo.cni.verizon.activity.presentation.usage

import com.fenlazo.cni.verizon.activity.dagger.ScreenScope

/**
 * Exposes the page presenter within ScreenScope.
 */
@ScreenScope
interface Injector {
    val presenter: UsagePageViewContract.Presenter
}
