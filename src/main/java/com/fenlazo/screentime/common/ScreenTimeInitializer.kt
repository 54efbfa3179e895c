package com.fenlazo.screentime.common

import android.content.Context
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService
import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.gateway.api.ScreenTimeApi
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService
import com.fenlazo.screentime.common.dagger.DaggerScreenTimeComponent
import com.fenlazo.screentime.common.dagger.ScreenTimeComponent
import com.fenlazo.screentime.common.dagger.ServicesModule

/**
 * Starts the screen-time sub-project: its component gets the app's objects it uses (its action
 * handler is in the app graph's set of handlers). The dashboard shows the feature only while the
 * user has it on; turned on after the start, its screen still finds the component.
 */
class ScreenTimeInitializer(
        private val navigator: Navigator,
        private val dataStore: IDataStore,
        private val accessTokenValidator: AccessTokenValidator,
        private val screenTimeApi: ScreenTimeApi,
        private val converterFactory: ConverterFactory,
        private val dnsActivityDataProvider: DnsActivityDataProvider,
        private val meService: MeService,
        private val context: Context,
        private val screenTimeEnablingService: ScreenTimeEnablingService,
        private val screenTimeReportService: ScreenTimeReportService) : ProjectInitializer {

    override fun initialize() {
        Log.d("Initializing screen time submodule")
        ScreenTimeComponent.setInstance(DaggerScreenTimeComponent.builder()
                .navigator(navigator)
                .module(ServicesModule(dataStore, accessTokenValidator, screenTimeApi, converterFactory,
                        dnsActivityDataProvider, meService, context, screenTimeReportService))
                .build())
    }
}
