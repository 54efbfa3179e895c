/*
 * Fetches a profile's event history and publishes the results through three LiveData fields. The
 * raw response always goes to profileResource. On success, events without a device type get one,
 * then they are split into phone and tablet timelines grouped by date group, and a preview of at
 * most three events goes to historyEvents. On failure, errorMessage receives the text "Error". The
 * method assigns LiveData.value directly, so callers must run it on the main thread.
 */
package com.pelvatix.familybase.locations.repository

import androidx.lifecycle.MutableLiveData
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.locations.familyMap.model.HistoryEvent
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.model.ProfileHistory
import com.pelvatix.familybase.locations.familyMap.model.SeparatedHistoryEvents
import com.pelvatix.familybase.locations.utils.LocationState
import retrofit2.Retrofit

/**
 * Keeps no state besides the three LiveData outputs, which each fetch overwrites.
 */
class EventHistoryRepository(val dashboardClientFactory: DashboardClientFactory) {
    val profileResource = MutableLiveData<Resource<ProfileHistory>>()
    val historyEvents = MutableLiveData<SeparatedHistoryEvents>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Filter and range come from the shared LocationState rather than parameters, so they must be
     * set before this call.
     */
    suspend fun fetchEventHistory(
        fetchHistoryRequest: Retrofit, profileId: String, eventCount: Int,
        deviceAInfo: MemberInfo?, deviceBInfo: MemberInfo?
    ) {
        val historyResponse = ServiceExecutor.execute {
            dashboardClientFactory.createClient(fetchHistoryRequest).createEventHistoryClient()
                .fetchHistory(profileId, LocationState.historyFilter, LocationState.historyRange, eventCount)
        }

        // This is set before the success check, so observers also see failed responses.
        profileResource.value = historyResponse

        if (historyResponse.data != null && historyResponse.isSuccessful()) {
            // This map has the single key EMPTY_RESPONSE with no events and is the default for
            // either timeline when its group is missing.
            val eventMap = mapOf("EMPTY_RESPONSE" to emptyList<HistoryEvent>())
            var phoneMap: Map<String, List<HistoryEvent>> = eventMap
            var tabletMap: Map<String, List<HistoryEvent>> = eventMap
            // Events without a device type take the type of the matching member, else TABLET.
            historyResponse.data?.events?.forEach { event: HistoryEvent ->
                if (event.deviceType == null && deviceBInfo != null && event.deviceId != null
                    && event.deviceId == deviceBInfo.deviceId
                ) {
                    event.deviceType = deviceBInfo.deviceType
                } else if (event.deviceType == null && deviceAInfo != null
                    && event.deviceId != null && event.deviceId == deviceAInfo.deviceId
                ) {
                    event.deviceType = deviceAInfo.deviceType
                } else if (event.deviceType == null) {
                    event.deviceType = "TABLET"
                }
            }

            // This second pass overwrites the type of every device B event, even one the server
            // already typed, so B's member type wins.
            deviceBInfo?.let {
                historyResponse.data?.events?.forEach { event: HistoryEvent ->
                    if (event.deviceId != null && event.deviceId == deviceBInfo.deviceId)
                        event.deviceType = deviceBInfo.deviceType
                }
            }

            val eventListMap: Map<String, List<HistoryEvent>>? = historyResponse.data?.events?.groupBy {
                // Only events whose matched member had a null device type can still be untyped
                // here, and those are grouped as PHONE.
                it.deviceType ?: "PHONE"
            }

            eventListMap?.let { listEvents: Map<String, List<HistoryEvent>>? ->
                phoneMap = listEvents?.get("PHONE")?.groupBy { it.dateGroup ?: "" } ?: eventMap

                // Falls back to the "Device 2" group when there is no TABLET group; for example,
                // keys {PHONE, Device 2} fill tabletMap from Device 2.
                tabletMap =
                    listEvents?.get("TABLET")?.groupBy { it.dateGroup ?: "" } ?:
                    listEvents?.get("Device 2")?.groupBy { it.dateGroup ?: "" } ?:
                    eventMap
            }

            // Tabs need both a phone group and a tablet or "Device 2" group, so a phone-only
            // history shows no tabs.
            val canDisplayTimelines = eventListMap != null && eventListMap.containsKey("PHONE") &&
                    (eventListMap.containsKey("TABLET") || eventListMap.containsKey("Device 2"))

            val eventList: List<HistoryEvent> = historyResponse.data?.events?.let { events ->
                if (events.isEmpty()) {
                    emptyList()
                } else if (events.size > 3) {
                    // Keeps only the first three; for example, five events yield events 0 to 2, as
                    // a subList view onto the response list.
                    events.subList(0, 3)
                } else {
                    historyResponse.data?.events
                }
            } ?: emptyList()

            val separatedHistoryEvents = SeparatedHistoryEvents(
                showTabbedView = canDisplayTimelines,
                trimmedList = eventList,
                phoneEvents = phoneMap,
                tabEvents = tabletMap
            )

            // This is assigned only on success, so a failed call leaves the previous value for
            // observers.
            historyEvents.value = separatedHistoryEvents
        } else {
            errorMessage.value = "Error"
        }
    }
}
