package com.fenlazo.locator.app.di

import com.fenlazo.locator.bizlogic.dagger.ComponentInitializer
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService
import com.fenlazo.locator.presentation.addfm.services.AddFMService

/**
 * The Verizon flavour's own services, on top of the app provisions.
 */
interface VerizonAppProvisions : AppProvisions {
    fun getVzwSubscriptionService(): VzwSubscriptionService

    fun getAddFMService(): AddFMService

    companion object : ComponentInitializer<VerizonAppProvisions>()
}
