/*
 * Contributes two initializers to the app's multibound Set<ProjectInitializer>.
 */
package com.fenlazo.locator.bizlogic.dagger

import com.fenlazo.cni.noteworthyevents.NoteworthyEventsInitializer
import com.fenlazo.screentime.common.ScreenTimeInitializer
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

/**
 * The sub-project initializers that every Ring app runs: screen time and noteworthy events.
 */
@Module
class CommonProjectInitializerModule {
    @Provides
    @ElementsIntoSet
    fun provideBasicProjectInitializers(screenTimeInitializer: ScreenTimeInitializer,
                                        noteworthyEventsInitializer: NoteworthyEventsInitializer): Set<ProjectInitializer> =
            setOf(screenTimeInitializer, noteworthyEventsInitializer)
}
