/*
 * This Dagger component serves the bottom navigation bar and draws its dependencies from
 * AppProvisions. Once its builder is given those provisions, it can fill the bar's injected fields
 * or hand out the bar's presenter.
 */
package com.fenlazo.locator.presentation.bottomnavigation.smarthome.di

import com.fenlazo.locator.app.di.AppProvisions
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.BottomNavigationPresenter
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.BottomNavigationView
import com.fenlazo.ring.common.dagger.ActivityScope
import dagger.Component

/**
 * Injects the bottom navigation bar and builds its presenter from the app's provisions.
 */
@ActivityScope
@Component(dependencies = [AppProvisions::class])
interface BottomNavigationInjector {
    fun injectMembers(instance: BottomNavigationView)

    fun getPresenter(): BottomNavigationPresenter

    @Component.Builder
    interface Builder {
        /**
         * Required: build() throws if this was never called.
         */
        fun appProvisions(appProvisions: AppProvisions): Builder
        fun build(): BottomNavigationInjector
    }
}
