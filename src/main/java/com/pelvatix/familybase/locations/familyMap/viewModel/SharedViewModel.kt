package com.pelvatix.familybase.locations.familyMap.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.geoFencingAlert.model.SavedLocationLiveData
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.parent.screentime.ScreenTimeAPI
import com.pelvatix.familybase.parent.screentime.model.Insight
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * The view model that the screens of one activity share: the saved places and the place being
 * edited, and the children's screen-time insights.
 */
class SharedViewModel(application: Application) : AndroidViewModel(application) {

    val repository = DashboardEventRepository(DashboardClientFactory())

    /** The place that the place screen edits. */
    val savedLocationData = MutableLiveData<SavedLocationLiveData>()

    /** The saved places (location events). */
    val dashboardEventData = repository.fetchDataResult

    /** The outcome of saving a place (create or edit). */
    val saveEventResponse = repository.postGeofenceSettingsResult

    /** The outcome of deleting a place alert. */
    val deleteEventResponse = repository.deleteGeofenceAlertResult

    /** Fetches the saved places with the signed-in user's token. */
    fun fetchDashboardEvents() {
        val app = getApplication<Application>() as BaseApplication
        val token = app.sharedPreferenceHelper.getString("id_token") ?: return
        viewModelScope.launch {
            repository.fetchData(app.retrofit, token, LocationState.pageSize, "")
        }
    }

    /** Creates the place [event], or updates it when [isUpdate], with the chosen alert recipients. */
    fun saveEvent(retrofit: Retrofit, token: String, event: Event, isUpdate: Boolean) {
        val dashboardEvent = DashboardEvent(
            events = mutableListOf(event),
            configGeofenceSettings = LocationState.recipients.toMutableList(),
        )
        viewModelScope.launch {
            if (isUpdate) repository.putGeofenceSettings(retrofit, token, dashboardEvent)
            else repository.postGeofenceSettings(retrofit, token, dashboardEvent)
        }
    }

    /** The latest screen-time insights; a new collector gets the last one. */
    val insightResource = MutableSharedFlow<Resource<Insight>>(replay = 1)

    /**
     * Fetches the insights of [profileIds] in their [timeZones]. The insights endpoint takes no
     * device, so [deviceMakes] and [deviceIds] are not sent. Without [refresh], insights already
     * fetched are kept.
     */
    fun fetchInsights(
        retrofit: Retrofit,
        headers: HashMap<String, String>,
        profileIds: List<Int>,
        timeZones: List<String>,
        deviceMakes: List<String>,
        deviceIds: List<Int>,
        refresh: Boolean,
    ) {
        if (!refresh && insightResource.replayCache.firstOrNull() is Resource.Success) return
        viewModelScope.launch {
            insightResource.emit(ServiceExecutor.execute {
                ScreenTimeAPI.APIObject.getAPI(retrofit).getInsights(
                    headers["Authorization"] ?: "", profileIds.joinToString(","), timeZones.joinToString(",")
                )
            })
        }
    }
}
