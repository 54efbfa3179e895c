/*
 * Builds live-sharing request events for family members and sends them through the repository on
 * the view model's coroutine scope. Each request wraps a single Event for one member in a
 * DashboardEvent and launches its own coroutine. Calls return at once, and their results are not
 * handed back. The two LiveData fields are exposed for observers, but no code here posts to them.
 */
package com.pelvatix.familybase.locations.liveLocation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import com.pelvatix.familybase.locations.utils.AppUtils
import com.pelvatix.familybase.locations.utils.LocationState
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class LiveLocationViewModel(
    private val eventRepository: DashboardEventRepository
) : ViewModel() {
    /** The live location screen gets this view model by viewModels(), with the location endpoints' repository. */
    constructor() : this(DashboardEventRepository(DashboardClientFactory()))

    /**
     * Typed Any?, so observers get no type check on what arrives. Nothing in this class sets it.
     */
    val locationResult = MutableLiveData<Any?>()

    /** A new set of the members' location shares. */
    val memberLocations = MutableLiveData<List<MemberInfo>>()

    /**
     * Sends one request for each member whose useLocationPush is true, asking that sharing
     * continue for time. Members with false or null are skipped. For example, in a list of three
     * where one member has null, two coroutines are launched.
     */
    fun locationExtensionRequest(
        sessionId: Retrofit,
        childNameForScreen: String,
        time: Int,
        childLiveLocationList: List<MemberInfo>
    ){
        childLiveLocationList.filter {
                it.useLocationPush == true
            }.forEach {
                val event = Event(
                    profileId = it.profileId,
                    messageType = "liveSharingRequest", eventDateTime = AppUtils.getCurrentTime(), eventId = System.currentTimeMillis().toString(),
                    eventStatus = "continue", useLocationPush = true, timeRemaining = time
                )
                val liveLocationRequest = DashboardEvent(
                    deviceModel = LocationState.model,
                    productType = "vsf",
                    events = mutableListOf(event)
                )
                // The coroutines run in viewModelScope, so pending requests are cancelled when the
                // view model is cleared.
                viewModelScope.launch {
                    eventRepository.requestLocationUpdate(sessionId, childNameForScreen, liveLocationRequest)
                }
            }
    }
    /**
     * Sends the same request as above for a single child, without checking that child's
     * useLocationPush flag.
     */
    fun requestNewLiveLocation(
        sessionId: Retrofit,
        childNameForScreen: String,
        time: Int,
        child: MemberInfo
    ) {
        val event = Event(
            profileId = child.profileId,
            messageType = "liveSharingRequest", eventDateTime = AppUtils.getCurrentTime(), eventId = System.currentTimeMillis().toString(),
            eventStatus = "continue", useLocationPush = true, timeRemaining = time
        )
        val liveLocationRequest = DashboardEvent(
            deviceModel = LocationState.model,
            productType = "vsf",
            events = mutableListOf(event)
        )
        viewModelScope.launch {
            eventRepository.requestLocationUpdate(sessionId, childNameForScreen, liveLocationRequest)
        }

    }
}
