/*
 * Sets up the noteworthy events submodule at startup, but only when the user has enabled it. It
 * registers the action handler on the navigator. It then builds the submodule's Dagger component
 * from the navigator and a ServicesModule, and stores it through
 * NoteworthyEventsComponent.setInstance.
 */
package com.fenlazo.cni.noteworthyevents

import android.content.Context

import com.fenlazo.cni.noteworthyevents.bizlogic.NoteworthyEventsEnablingService
import com.fenlazo.cni.noteworthyevents.dagger.DaggerNoteworthyEventsComponent
import com.fenlazo.cni.noteworthyevents.dagger.NoteworthyEventsComponent
import com.fenlazo.cni.noteworthyevents.dagger.ServicesModule
import com.fenlazo.cni.noteworthyevents.presentation.navigation.NoteworthyEventsActionHandler
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.UserNotificationsService
import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.gateway.api.UserNotificationsApi
import com.fenlazo.ring.navigator.Navigator

import javax.inject.Inject

/**
 * Apart from the navigator and the enabling service, every injected dependency is passed straight
 * into the ServicesModule.
 */
class NoteworthyEventsInitializer @Inject constructor(
        private val navigator: Navigator,
        private val dataStore: IDataStore,
        private val accessTokenValidator: AccessTokenValidator,
        private val userNotificationsApi: UserNotificationsApi,
        private val converterFactory: ConverterFactory,
        private val dnsActivityDataProvider: DnsActivityDataProvider,
        private val meService: MeService,
        private val context: Context,
        private val noteworthyEventsEnablingService: NoteworthyEventsEnablingService,
        private val userNotificationService: UserNotificationsService) :
        ProjectInitializer {

    override fun initialize() {
        // The early return leaves the action handler unregistered and no component instance set.
        if (!noteworthyEventsEnablingService.isEnabledByUser()) {
            return
        }
        Log.d("Initializing noteworthy events submodule")
        NoteworthyEventsActionHandler().register(navigator)
        NoteworthyEventsComponent.setInstance(DaggerNoteworthyEventsComponent.builder()
                .setNavigator(navigator)
                .setServicesModule(ServicesModule(dataStore,
                        accessTokenValidator, userNotificationsApi, converterFactory, dnsActivityDataProvider, meService, context, userNotificationService))
                .build())
    }
}
