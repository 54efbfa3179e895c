package com.fenlazo.locator.app.di

import com.fenlazo.locator.app.RingApplication
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.dagger.ComponentInitializer

/**
 * The app graph as the Ring application and its screens see it. RingApplication registers the
 * built instance here (and as SdkProvisions) before anything reads it.
 */
interface AppProvisions : SdkProvisions {
    fun injectRingApplication(ringApplication: RingApplication)

    companion object : ComponentInitializer<AppProvisions>()
}
