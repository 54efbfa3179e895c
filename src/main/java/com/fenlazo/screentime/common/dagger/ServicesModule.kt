/*
 * Holds the app objects that ScreenTimeInitializer passes in, and gives each one back through its
 * own accessor so the screen-time component built with this module can reach them. Each accessor
 * returns the very instance given to the constructor, on every call. So the component sees one
 * shared copy of each object for as long as the module lives.
 */
package com.fenlazo.screentime.common.dagger

import android.content.Context
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService
import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.gateway.api.ScreenTimeApi

/**
 * The app's objects that the screen-time feature uses, handed in by its initializer.
 */
class ServicesModule(private val dataStore: IDataStore,
                     private val accessTokenValidator: AccessTokenValidator,
                     private val screenTimeApi: ScreenTimeApi,
                     private val converterFactory: ConverterFactory,
                     private val dnsActivityDataProvider: DnsActivityDataProvider,
                     private val meService: MeService,
                     private val context: Context,
                     private val screenTimeReportService: ScreenTimeReportService) {

    fun dataStore(): IDataStore = dataStore

    fun accessTokenValidator(): AccessTokenValidator = accessTokenValidator

    fun screenTimeApi(): ScreenTimeApi = screenTimeApi

    fun converterFactory(): ConverterFactory = converterFactory

    fun dnsActivityDataProvider(): DnsActivityDataProvider = dnsActivityDataProvider

    fun meService(): MeService = meService

    /**
     * The context stays referenced for as long as this module and the component holding it stay
     * alive.
     */
    fun context(): Context = context

    fun screenTimeReportService(): ScreenTimeReportService = screenTimeReportService
}
