package com.fenlazo.locator.app.di

import com.fenlazo.locator.analytics.LocalyticsListeners
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService

/**
 * The Verizon parent app's graph. DaggerVerizonParentAppComponent implements it; the concrete
 * application builds it with DaggerVerizonParentAppComponent.builder().
 */
abstract class VerizonParentAppComponent : ParentAppProvisions, VerizonAppProvisions {
    abstract fun getFirstSeenService(): FirstSeenService

    abstract fun getLocalyticsListeners(): LocalyticsListeners
}
