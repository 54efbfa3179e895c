/*
 * Provides the app's navigation action builder to the graph; if none was given, the provider
 * throws.
 */
package com.fenlazo.limits.dagger

import com.fenlazo.limits.LimitsNavigationActionBuilder
import dagger.Module
import dagger.Provides

@Module
class NavigatorActionsModule(private val limitsNavigationActionBuilder: LimitsNavigationActionBuilder?) {

    @Provides
    fun provideTimeLimitsActionBuilder(): LimitsNavigationActionBuilder = limitsNavigationActionBuilder!!
}
