package com.fenlazo.locator.presentation.settings.managefamily.di

import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyPresenter
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView
import com.fenlazo.ring.common.dagger.ActivityScope

/**
 * Builds the family list's presenter and fills the screen's injected fields
 * (DaggerManageFamilyInjector).
 */
@ActivityScope
interface ManageFamilyInjector {
    fun createPresenter(): ManageFamilyPresenter

    fun injectMembers(manageFamilyView: ManageFamilyView)
}
