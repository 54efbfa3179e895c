/*
 * Provides the two actions given to its constructor, with each getter acting as a qualified
 * @Provides method.
 */
package com.fenlazo.onboardingwizard.internal.di

import com.fenlazo.ring.navigator.Action

import dagger.Module
import dagger.Provides

@Module
class NavigatorActionsModule(@get:Provides @get:DashboardAction val dashboardAction: Action<*>,
                             @get:Provides @get:OnboardingAddHomeAction val onboardingAddHome: Action<*>) {
}
