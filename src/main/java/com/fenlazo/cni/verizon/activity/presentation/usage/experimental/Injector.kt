/*
 * Exposes the page presenter from a screen-scoped graph; ExperimentalUsagePageView builds it and
 * calls providePage.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental

import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewContract

@ScreenScope
interface Injector {
    fun providePage(): UsagePageViewContract.Presenter
}
