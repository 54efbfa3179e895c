/*
 * Fetches and updates a profile's location-sharing settings through the dashboard API and
 * publishes each result through LiveData. The public suspend methods call a private network
 * helper, which wraps the call in ServiceExecutor.execute. They then post the returned Resource to
 * the matching LiveData for observers to read.
 */
package com.pelvatix.familybase.onboarding.model

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.locations.familyMap.model.LocationSharingSettingEvent
import com.pelvatix.familybase.locations.familyMap.model.UpdateSettingsResponse

import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import androidx.lifecycle.MutableLiveData
import retrofit2.Retrofit

class LocationSharingSettingsRepository(private val dashboardClientFactory: DashboardClientFactory) {

    /**
     * postValue is used for both LiveData fields so they can be set from a background coroutine.
     * If two results are posted before the main thread runs, observers see only the last one.
     */
    val locationSharingSettingsResponse =
        MutableLiveData<Resource<LocationSharingSettingEvent>>()
    val updateSettingsResponse =
        MutableLiveData<Resource<UpdateSettingsResponse>>()

    /**
     * A new dashboard client is built from the given Retrofit on every call; nothing is cached
     * between requests.
     */
    private suspend fun fetchLocationSharingSettingsFromNetwork(retrofit: Retrofit, auth: String, profileId: Int): Resource<LocationSharingSettingEvent>? {
        return ServiceExecutor.execute {
            val client = dashboardClientFactory.create(retrofit)
            val call = client.dashboardApi()
            // Asks for the settings in the "locationSharing" category of the given profile.
            call.getSettings(auth, "locationSharing",profileId)
        }
    }

    private suspend fun updateLocationSharingSettingsFromNetwork(retrofit: Retrofit, auth: String, locationSharingSettings: LocationSharingSettingEvent): Resource<UpdateSettingsResponse>? {
        return ServiceExecutor.execute {
            val client = dashboardClientFactory.create(retrofit)
            val call = client.dashboardApi()
            call.updateSettings(auth, locationSharingSettings)
        }
    }

    suspend fun fetchLocationSharingSettings(retrofit: Retrofit, auth: String, profileId: Int) {
        val response = fetchLocationSharingSettingsFromNetwork(retrofit, auth, profileId)
        // A null result from the executor is posted as is, so observers must handle a null value.
        locationSharingSettingsResponse.postValue(response)
    }

    suspend fun updateLocationSharingSettings(retrofit: Retrofit, auth: String, setting: LocationSharingSettingEvent) {
        val response = updateLocationSharingSettingsFromNetwork(retrofit, auth, setting)
        updateSettingsResponse.postValue(response)
    }
}
