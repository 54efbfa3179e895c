/*
 * Dagger component for the prohibited-country block screen. setProvisions must be called before
 * build, and createPresenter then yields the presenter built from AppProvisions.
 */
package com.fenlazo.locator.presentation.pcb

import com.fenlazo.locator.app.di.AppProvisions
import com.fenlazo.ring.common.dagger.ActivityScope

import dagger.Component

/**
 * Builds the prohibited-country block screen's presenter from the app's provisions.
 */
@Component(dependencies = [AppProvisions::class])
@ActivityScope
interface ProhibitedCountriesBlockInjector {
    fun createPresenter(): ProhibitedCountriesBlockPresenter

    @Component.Builder
    interface Builder {
        fun setProvisions(provisions: AppProvisions): Builder
        fun build(): ProhibitedCountriesBlockInjector
    }
}
