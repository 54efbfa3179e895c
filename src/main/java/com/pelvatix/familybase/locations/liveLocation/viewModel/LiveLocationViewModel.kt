package com.pelvatix.familybase.locations.liveLocation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import com.pelvatix.familybase.locations.utils.AppUtils
import kotlinx.coroutines.launch
import unnamed.LocationState
import unnamed.RequestSession

class LiveLocationViewModel(
    private val eventRepository: DashboardEventRepository
) : ViewModel() {

    val locationResult = MutableLiveData<Any?>()

    fun locationExtensionRequest(
        sessionId: RequestSession,
        childNameForScreen: String,
        time: Int,
        childLiveLocationList: List<MemberInfo>
    ){
        // Only members whose useLocationPush is true get a request; false and null are both
        // skipped. Each one gets its own single-event request.
        childLiveLocationList.filter {
                it.useLocationPush == true
            }.forEach {
                val event = Event(
                    profileId = it.profileId,
                    command = "liveSharingRequest", time = AppUtils.getCurrentTime(), eventId = System.currentTimeMillis(),
                    userActionSet = "continue", isPushNotification = true, liveEventTime = time
                )
                val liveLocationRequest = DashboardEvent(
                    model = LocationState.model,
                    sessionId = "vsf",
                    events = listOf(event)
                )
                // One coroutine per member, with no order between them. All are cancelled when the
                // ViewModel is cleared.
                viewModelScope.launch {
                    eventRepository.requestLocationUpdate(sessionId, childNameForScreen, liveLocationRequest)
                }
            }
    }
    /**
     * Builds the same request as locationExtensionRequest, but for one child and without the
     * useLocationPush check.
     */
    fun requestNewLiveLocation(
        sessionId: RequestSession,
        childNameForScreen: String,
        time: Int,
        child: MemberInfo
    ) {
        val event = Event(
            profileId = child.profileId,
            command = "liveSharingRequest", time = AppUtils.getCurrentTime(), eventId = System.currentTimeMillis(),
            userActionSet = "continue", isPushNotification = true, liveEventTime = time
        )
        val liveLocationRequest = DashboardEvent(
            model = LocationState.model,
            sessionId = "vsf",
            events = listOf(event)
        )
        viewModelScope.launch {
            eventRepository.requestLocationUpdate(sessionId, childNameForScreen, liveLocationRequest)
        }

    }
}
