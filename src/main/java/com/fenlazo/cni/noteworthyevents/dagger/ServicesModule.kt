/*
 * Holds the app objects the noteworthy-events component needs, passed in once when the module is
 * built; each accessor hands back the reference it was given, with no checks or logic.
 */
package com.fenlazo.cni.noteworthyevents.dagger

import android.content.Context
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.UserNotificationsService
import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.commons.entities.converter.ConverterFactory
import com.fenlazo.ring.gateway.api.UserNotificationsApi

/**
 * The app's objects that the noteworthy-events feature uses, handed in by its initializer.
 */
class ServicesModule(private val dataStore: IDataStore,
                     private val accessTokenValidator: AccessTokenValidator,
                     private val userNotificationsApi: UserNotificationsApi,
                     private val converterFactory: ConverterFactory,
                     private val dnsActivityDataProvider: DnsActivityDataProvider,
                     private val meService: MeService,
                     private val context: Context,
                     private val userNotificationService: UserNotificationsService) {

    /**
     * No accessor creates or caches anything, so using a different service means building a new
     * module with it.
     */
    fun dataStore(): IDataStore = dataStore

    fun accessTokenValidator(): AccessTokenValidator = accessTokenValidator

    fun userNotificationsApi(): UserNotificationsApi = userNotificationsApi

    fun converterFactory(): ConverterFactory = converterFactory

    fun dnsActivityDataProvider(): DnsActivityDataProvider = dnsActivityDataProvider

    fun meService(): MeService = meService

    fun context(): Context = context

    /**
     * userNotificationService is a UserNotificationsService, separate from the
     * UserNotificationsApi that userNotificationsApi returns; both are handed in.
     */
    fun userNotificationService(): UserNotificationsService = userNotificationService
}
