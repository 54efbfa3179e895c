/*
 * Lists six UI-facing objects for SdkProvisions to inherit: settings and about item providers, a
 * FAB click handler, a manage-family interactor, a post-splash resolver and a subscription banner
 * interactor.
 */
package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.presentation.dashboard.dashboardbanner.SubscriptionBannerInteractor
import com.fenlazo.locator.presentation.maintabs.home.fab.FabClickHandler
import com.fenlazo.locator.presentation.settings.SettingsItemsProvider
import com.fenlazo.locator.presentation.settings.about.AboutItemsProvider
import com.fenlazo.locator.presentation.settings.managefamily.FlavoredManageFamilyInteractor
import com.fenlazo.locator.presentation.splash.PostSplashActionResolver

/**
 * Every return type here is imported from the presentation package, so this parent brings UI-layer
 * objects into the same graph as the services.
 */
interface SdkUiCarrierSpecificProvisions {
    fun getSettingsItemsProvider(): SettingsItemsProvider
    fun getFabClickHandler(): FabClickHandler
    fun getFlavoredManageFamilyInteractor(): FlavoredManageFamilyInteractor
    fun getPostSplashActionResolver(): PostSplashActionResolver
    fun getAboutItemsProvider(): AboutItemsProvider
    fun getSubscriptionBannerInteractor(): SubscriptionBannerInteractor
}
