package com.pelvatix.familybase.locations.familyMap.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.DashboardFeed
import com.pelvatix.familybase.dashboard.network.ApiService
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.locations.repository.EventHistoryApi
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.HistoryEvent
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.locationservice.LocationInfo
import com.pelvatix.familybase.locations.utils.AppUtils
import com.here.sdk.core.GeoCoordinates
import com.pelvatix.familybase.locations.geoFencingAlert.model.SavedLocationLiveData
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.parent.screentime.ScreenTimeAPI
import com.pelvatix.familybase.parent.screentime.model.Insight
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.util.Locale

/**
 * The view model that the screens of one activity share: the family map's members, their locations
 * and pick-me-up requests, the saved places and the place being edited, the live location request and
 * its location events, and the children's screen-time insights.
 */
class SharedViewModel(application: Application) : AndroidViewModel(application) {

    val repository = DashboardEventRepository(DashboardClientFactory())

    /** The place that the place screen edits. */
    val savedLocationData = MutableLiveData<SavedLocationLiveData>()

    /** The saved places (location events). */
    val dashboardEventData = repository.fetchDataResult

    /** The outcome of saving a place (create or edit): each read gives only the saves made after it, not an earlier screen's. */
    val saveEventResponse: LiveData<Resource<BaseResponse>>
        get() = repository.postGeofenceSettingsResult.let { saves ->
            val seen = saves.value
            MediatorLiveData<Resource<BaseResponse>>().apply { addSource(saves) { if (it !== seen) value = it } }
        }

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

    /** True once the running live location request has had its 60 seconds: the screen stops it. */
    val stopLocationRequest = MutableLiveData<Boolean>()

    /** A member's newest location, from a location event. */
    val singleLocationSharing = MutableLiveData<MemberInfo?>()

    /** The members whose location events put them somewhere new, at those places. */
    val locationEvents = MutableLiveData<List<MemberInfo>>()

    /**
     * Asks the members sharing their live location to send it for the next 60 seconds; the screen
     * keeps asking for [updateMillis] at most.
     */
    fun startLiveLocation(retrofit: Retrofit, token: String, updateMillis: Int) {
        LocationState.liveLocationStartTime = SystemClock.elapsedRealtime()
        sendLiveLocationRequest(retrofit, token, "start", LIVE_LOCATION_SECONDS)
    }

    /** Tells the members sharing their live location to stop sending it. */
    fun stopLiveLocation(retrofit: Retrofit, token: String) {
        LocationState.liveLocationStartTime = 0L
        sendLiveLocationRequest(retrofit, token, "stop", 0)
    }

    private fun sendLiveLocationRequest(retrofit: Retrofit, token: String, status: String, seconds: Int) {
        val events = LocationState.familyMembers.filter { it.liveLocation == true && it.eventStatus == "available" }.map {
            Event(
                profileId = it.profileId, messageType = "liveSharingRequest", eventDateTime = AppUtils.getCurrentTime(),
                eventId = System.currentTimeMillis().toString(), eventStatus = status, useLocationPush = true, timeRemaining = seconds
            )
        }
        if (events.isEmpty()) return
        viewModelScope.launch {
            repository.requestLocationUpdate(retrofit, token, DashboardEvent(deviceModel = LocationState.model, events = events.toMutableList()))
        }
    }

    /** A live location lasts 60 seconds: once they are over, the screen is told to stop the request. */
    fun checkTimeInterval() {
        val start = LocationState.liveLocationStartTime
        if (start > 0 && SystemClock.elapsedRealtime() - start >= LIVE_LOCATION_SECONDS * 1000L) stopLocationRequest.value = true
    }

    /**
     * Fetches the newest location event of each of [members]; those newer than the member's known
     * location arrive on [locationEvents] as the members at those places.
     */
    fun fetchLocationEvents(retrofit: Retrofit, members: List<MemberInfo>) {
        val api = DashboardClientFactory().createClient(retrofit).createEventHistoryClient()
        viewModelScope.launch {
            val found = mutableListOf<MemberInfo>()
            for (member in members) {
                val event = ServiceExecutor.execute {
                    api.fetchHistory(member.profileId.toString(), LocationState.historyFilter, LocationState.historyRange, 1)
                }.data?.events?.firstOrNull() ?: continue
                val position = event.locationDetails?.position ?: continue
                val time = event.eventDateTime ?: continue
                if (time <= member.eventTime) continue
                val accuracy = event.locationDetails.precision?.value?.toFloat() ?: 0f
                found.add(member.copy(
                    location = LocationInfo(GeoCoordinates(position.latitude, position.longitude), accuracy, time),
                    eventTime = time, eventId = event.eventId ?: member.eventId
                ))
            }
            if (found.isNotEmpty()) locationEvents.value = found
        }
    }

    /** The signed-in account's feed (its profiles), as the family map last fetched it. */
    val accountData = MutableLiveData<Resource<DashboardFeed>?>()

    /** The family's members with their last known locations, for the family map. */
    val memberListData = MutableLiveData<List<MemberInfo>>()

    /** A member's location, each time a newer one is fetched. */
    val eventData = MutableLiveData<MemberInfo>()

    /** Why the family's members could not be fetched. */
    val errorData = MutableLiveData<String?>()

    /** True when no member's location could be fetched: the map stops waiting for them. */
    val timeoutData = MutableLiveData<Boolean>()

    /** The active pick-me-up requests, and the outcome of answering one and of checking in. */
    val pickMeUpData = repository.pickMeUpStatusResult
    val statusData = repository.pickUpRequestStatusResult
    val checkInData = repository.checkInResult

    /** A check-in's outcome once [resetCheckInState] has been called: a screen showing it observes it then. */
    var checkInResult: LiveData<Resource<BaseResponse>> = MutableLiveData()
        private set

    /** Forgets the check-in outcomes so far, so that only a check-in made from now on reaches [checkInResult]. */
    fun resetCheckInState() {
        val seen = checkInData.value
        checkInResult = MediatorLiveData<Resource<BaseResponse>>().apply {
            addSource(checkInData) { if (it !== seen) value = it }
        }
    }

    /** The outcome of the last fetch of the members' locations ([fetchLocations]). */
    val dashboardResult = MutableLiveData<Resource<*>?>()

    /** Where [member] is, in words: "Location not available" when it has no known location. */
    fun getLocationText(member: MemberInfo): String = when {
        member.eventStatus != "available" -> "Location not available"
        member.nearLocation.isNotEmpty() -> member.nearLocation
        else -> member.location.geoCoordinates.let { String.format(Locale.US, "%.5f, %.5f", it.latitude, it.longitude) }
    }

    /** The pick-me-up request the map shows in its card. */
    val pickMeUpDetailsData = MutableLiveData<PickMeUpStatusDetails?>()

    /** The pick-me-up request whose directions were asked for. */
    val directionsRequest = MutableLiveData<PickMeUpStatusDetails?>()

    fun fetchAccountData(retrofit: Retrofit, token: String, refresh: Boolean) {
        if (!refresh && accountData.value is Resource.Success) return
        viewModelScope.launch {
            accountData.value = ServiceExecutor.execute { ApiService.create(retrofit).getDashboardFeed(token) }
        }
    }

    /**
     * Fetches the last known location of each profile of [accData] and gives them as the family's
     * members; a profile with no known location is "unavailable" at the map's default centre.
     */
    fun fetchMemberList(retrofit: Retrofit, token: String, accData: CommonAccountData, role: String) {
        val api = DashboardClientFactory().createClient(retrofit).createEventHistoryClient()
        viewModelScope.launch {
            val members = accData.profiles.mapNotNull { profile ->
                val id = profile.profileId ?: return@mapNotNull null
                val found = newestLocation(api, id)
                val deviceId = found?.second?.deviceId ?: 0
                MemberInfo(
                    profileId = id, profileName = profile.profileName, nickName = profile.profileName ?: "",
                    deviceId = deviceId, deviceType = AppUtils.getDeviceType(deviceId, profile.devices),
                    role = profile.profileRole ?: "Unknown", eventStatus = if (found == null) "unavailable" else "available",
                    location = found?.first ?: LocationInfo(GeoCoordinates(39.83333333, -98.58333333), 0f, 0L),
                    eventTime = found?.first?.time ?: 0L, eventId = found?.second?.eventId ?: "",
                    liveLocation = found?.second?.locationDetails?.liveLocation, useLocationPush = found?.second?.locationDetails?.liveLocation,
                    activityType = found?.second?.locationDetails?.activityType
                )
            }
            if (members.isEmpty()) errorData.value = "no family members" else memberListData.value = members
            members.forEach { LocationState.memberUpdates.value = it }
        }
    }

    /** Fetches the newest location of each member the map shows; newer ones arrive on [eventData]. */
    fun fetchLocations(retrofit: Retrofit, token: String, context: Context) {
        val api = DashboardClientFactory().createClient(retrofit).createEventHistoryClient()
        val members = LocationState.memberInfoList.toList()
        viewModelScope.launch {
            var answered = members.isEmpty()
            var last: Resource<*>? = null
            for (member in members) {
                val found = newestLocation(api, member.profileId) { last = it } ?: continue
                answered = true
                if (found.first.time <= member.eventTime) continue
                eventData.value = member.copy(location = found.first, eventTime = found.first.time, eventId = found.second.eventId ?: "")
            }
            LocationState.hasFetchedData = true
            if (!answered) timeoutData.value = true
            dashboardResult.value = last
        }
    }

    /** The newest location event of [profileId], with its location; null when none is known. */
    private suspend fun newestLocation(
        api: EventHistoryApi, profileId: Int, answer: (Resource<*>) -> Unit = {}
    ): Pair<LocationInfo, HistoryEvent>? {
        val event = ServiceExecutor.execute {
            api.fetchHistory(profileId.toString(), LocationState.historyFilter, LocationState.historyRange, 1)
        }.also(answer).data?.events?.firstOrNull() ?: return null
        val position = event.locationDetails?.position ?: return null
        val time = event.eventDateTime ?: return null
        val accuracy = event.locationDetails.precision?.value?.toFloat() ?: 0f
        return LocationInfo(GeoCoordinates(position.latitude, position.longitude), accuracy, time) to event
    }

    /** Fetches the active pick-me-up requests with the signed-in user's token. */
    fun fetchPickMeUpStatus() {
        val app = getApplication<Application>() as BaseApplication
        val token = app.sharedPreferenceHelper.getString("id_token") ?: return
        viewModelScope.launch { repository.getPickMeUpStatus(app.retrofit, token, LocationState.pageSize, "") }
    }

    /** A location pushed to this device: each of its events moves its member on the map. */
    fun handleLocationEvent(retrofit: Retrofit, token: String, data: DashboardEvent) {
        data.events?.forEach { event ->
            val position = event.locationDetails?.position ?: return@forEach
            val member = LocationState.memberInfoList.firstOrNull { it.profileId == event.profileId } ?: return@forEach
            val time = event.eventDateTime ?: return@forEach
            val accuracy = event.locationDetails.precision?.value?.toFloat() ?: 0f
            eventData.value = member.copy(
                location = LocationInfo(GeoCoordinates(position.latitude, position.longitude), accuracy, time), eventTime = time
            )
        }
    }

    /** Answers the pick-me-up request [event] with [type], for the signed-in account. */
    fun updatePickMeUpStatus(retrofit: Retrofit, token: String, data: CommonAccountData, event: Event?, type: PickMeUpStatus) {
        val answer = Event(
            profileId = event?.profileId, eventType = "pickMeUp", eventId = event?.eventId, messageType = type.toString(),
            eventDateTime = AppUtils.getCurrentTime(), eventStatus = if (type == PickMeUpStatus.pickMeUpRequest) "active" else "closed"
        )
        viewModelScope.launch {
            repository.pickUpRequestStatusUpdate(
                retrofit, token, DashboardEvent(accountId = data.accountId, events = mutableListOf(answer))
            )
        }
    }

    /** Opens the maps app with directions to where the pick-up was asked for. */
    fun openDirections(activity: Activity, details: PickMeUpStatusDetails) {
        val position = details.event?.locationDetails?.position ?: return
        val uri = Uri.parse("google.navigation:q=${position.latitude},${position.longitude}")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps"))
    }

    companion object {
        /** How long one live location request lasts. */
        const val LIVE_LOCATION_SECONDS = 60

        /** True when the family map's member list must be drawn again on its next resume. */
        var refreshRequired: Boolean = false
    }
}
