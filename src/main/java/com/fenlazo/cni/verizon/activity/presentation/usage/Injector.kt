/*
 * Screen-scoped injector that exposes the usage page presenter.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import com.fenlazo.ring.common.dagger.ScreenScope

@ScreenScope
interface Injector {
    val presenter: UsagePageViewContract.Presenter
}
