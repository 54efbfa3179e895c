package com.pelvatix.familybase.locations.repository

import retrofit2.Retrofit

/**
 * Builds the clients of the location endpoints on the Retrofit instance that a call is given.
 */
class DashboardClientFactory {
    fun getClient(retrofit: Retrofit) = DashboardClient(retrofit)
    fun createClient(retrofit: Retrofit) = DashboardClient(retrofit)
    fun create(retrofit: Retrofit) = DashboardClient(retrofit)
}

class DashboardClient(private val retrofit: Retrofit) {
    val api: LocationEventsApi by lazy { retrofit.create(LocationEventsApi::class.java) }
    fun createEventHistoryClient(): EventHistoryApi = retrofit.create(EventHistoryApi::class.java)
    fun dashboardApi(): LocationSharingSettingsApi = retrofit.create(LocationSharingSettingsApi::class.java)
}
