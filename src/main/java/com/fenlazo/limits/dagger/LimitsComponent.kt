/*
 * Declares the limits feature's Dagger graph, built from four modules whose services come in
 * through their constructors. The graph exposes the navigator and the action builder. It also has
 * one factory method per screen, each taking that screen's module and returning its subcomponent.
 * Being @Singleton, it can hold single instances for its lifetime.
 */
package com.fenlazo.limits.dagger

import com.fenlazo.limits.LimitsNavigationActionBuilder
import com.fenlazo.limits.screens.alllimits.LimitsEditContract
import com.fenlazo.limits.screens.dashboard.E911BannerContract
import com.fenlazo.limits.screens.dashboard.LimitsDashboardContract
import com.fenlazo.limits.screens.e911reenable.E911ReenableContract
import com.fenlazo.ring.navigator.Navigator
import dagger.Component
import javax.inject.Singleton

/**
 * The limits feature's graph; LimitsProject builds it, each screen takes its subcomponent.
 */
@Singleton
@Component(modules = [MainModule::class, ContextModule::class, ManagerModule::class, NavigatorActionsModule::class])
interface LimitsComponent {

    fun getNavigator(): Navigator

    fun getLimitsNavigationActionBuilder(): LimitsNavigationActionBuilder

    /**
     * Each call builds a new subcomponent from the module passed in.
     */
    fun createLimitsDashboardSubcomponent(module: LimitsDashboardContract.Module): LimitsDashboardContract.Subcomponent

    fun createLimitsEditSubcomponent(module: LimitsEditContract.Module): LimitsEditContract.Subcomponent

    fun createE911BannerSubcomponent(module: E911BannerContract.Module): E911BannerContract.Subcomponent

    fun createE911ReenableSubcomponent(module: E911ReenableContract.Module): E911ReenableContract.Subcomponent
}
