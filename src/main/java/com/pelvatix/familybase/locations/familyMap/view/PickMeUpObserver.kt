/*
 * One observer class serves two sources, chosen by id. Id 1 turns a successful fetch of requests
 * into the details of its first event and sets them on the shared view model. Every other id
 * stores the details it receives on the fragment, stops all timers, and either shows the card or
 * clears it.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.utils.TimerManager

/**
 * The family map's observers (R8 lambda group): 1 the active pick-me-up requests (the first one
 * becomes the request shown), 0 the request shown (its card; an open request waits 30 minutes).
 */
internal class PickMeUpObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            1 -> {
                // Loading and error resources are ignored, so the value on the view model stays as
                // it was until a successful answer arrives.
                if (value !is Resource.Success<*>) return
                val event = (value.data as? DashboardEvent)?.events?.firstOrNull()
                val status = PickMeUpStatus.getStatusType(event?.messageType)
                // The value is null when there are no events or when the first event's message
                // type maps to no status.
                fragment.sharedViewModel.pickMeUpDetailsData.value = if (event == null || status == null) null else {
                    // Nickname and phone come from the cached members. A profile that is not
                    // cached falls back to the event's profile name and an empty phone number.
                    val member = LocationState.memberInfoList.firstOrNull { it.profileId == event.profileId }
                    PickMeUpStatusDetails(status, member?.nickName ?: event.profileName, member?.phoneNumber ?: "", event.eventDateTime, event)
                }
            }
            else -> {
                val details = value as? PickMeUpStatusDetails
                fragment.pickMeUpStatusDetails = details
                // Timers are cancelled first, so a new or cleared request never inherits the
                // previous request's countdown.
                TimerManager.cancelAll()
                if (details == null) {
                    fragment.clearPickMeUpStatusCard()
                    return
                }
                fragment.showPickMeUpStatusCard(details)
                // 30 × 60,000 ms is 1,800,000 ms. Only a request still in the pickMeUpRequest
                // state starts the timer, with the fragment as its target.
                if (details.pickMeUpStatus == PickMeUpStatus.pickMeUpRequest) TimerManager.start(30 * 60_000L, fragment)
            }
        }
    }
}
