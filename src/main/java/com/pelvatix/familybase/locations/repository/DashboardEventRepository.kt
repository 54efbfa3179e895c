/*
 * Wraps the dashboard's remote calls for locations, check-ins, geofence and scheduled alerts,
 * pick-me-up requests and location tamper reports. Each suspend method asks the factory for a
 * client bound to the given Retrofit session, runs one API call inside ServiceExecutor.execute,
 * and posts the resulting Resource to its own MutableLiveData field. Observers read outcomes from
 * those fields, because most methods return only what postValue returns. The only state shared
 * between calls is the LiveData fields, and postGeofenceSettings and putGeofenceSettings publish
 * to the same one. Those two methods log analytics before their request starts.
 */
package com.pelvatix.familybase.locations.repository

import android.os.Bundle
import android.util.Log
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import androidx.lifecycle.MutableLiveData
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.utils.FirebaseAnalyticsHelper
import com.pelvatix.familybase.locations.utils.LocationState
import retrofit2.Retrofit

/**
 * Keeps no client of its own; the factory is asked for one on every call, using the session that
 * call was given.
 */
class DashboardEventRepository(
    val dashboardClientFactory: DashboardClientFactory
) {

    /**
     * One LiveData per operation. Because postValue is used, a value posted from a background
     * thread reaches observers on the main thread, and if several values are posted before
     * delivery, only the last one arrives.
     */
    val fetchDataResult = MutableLiveData<Resource<DashboardEvent>>()
    val savedLocationSettingsResult = MutableLiveData<Resource<DashboardEvent>>()
    val checkInResult = MutableLiveData<Resource<BaseResponse>>()
    val checkInSeenResult = MutableLiveData<Resource<BaseResponse>>()
    val deleteGeofenceAlertResult = MutableLiveData<Resource<BaseResponse>>()
    val postGeofenceAlertResult = MutableLiveData<Resource<BaseResponse>>()
    /**
     * Written by both postGeofenceSettings and putGeofenceSettings, so an observer cannot tell a
     * create result from an edit result.
     */
    val postGeofenceSettingsResult = MutableLiveData<Resource<BaseResponse>>()
    val pickMeUpResult = MutableLiveData<Resource<BaseResponse>>()
    val pickMeUpStatusResult = MutableLiveData<Resource<DashboardEvent>>()
    val pickUpRequestStatusResult = MutableLiveData<Resource<BaseResponse>>()

    val scheduledLocationAlertsResult = MutableLiveData<Resource<DashboardEvent>>()
    val deleteScheduledLocationAlertsResult = MutableLiveData<Resource<BaseResponse>>()
    val postScheduledLocationAlertsResult = MutableLiveData<Resource<BaseResponse>>()
    val updateScheduledLocationAlertResult = MutableLiveData<Resource<BaseResponse>>()
    val sendLocationTamperResult = MutableLiveData<Resource<BaseResponse>>()
    val requestLocationUpdateResult = MutableLiveData<Resource<BaseResponse>>()

    /**
     * The expression body returns postValue's Unit, so the Resource is seen only through
     * checkInResult.
     */
    suspend fun checkIn(session: Retrofit, userId: String, event: DashboardEvent) =
        this.checkInResult.postValue(
            ServiceExecutor.execute {
                // The client is requested again here for each call, so a different session can be
                // passed each time.
                dashboardClientFactory.getClient(
                    session
                ).api.checkIn(userId, event)
            }
        )

    /**
     * Same shape as checkIn, but it sends to checkInSeen and publishes to its own field.
     */
    suspend fun checkInSeen(session: Retrofit, userId: String, event: DashboardEvent) =
        this.checkInSeenResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.checkInSeen(userId, event)
            }
        )

    suspend fun deleteGeofenceAlert(session: Retrofit, userId: String, alertId: String) =
        deleteGeofenceAlertResult.postValue(
            ServiceExecutor.execute {
                // The third argument is always fixed to "savedLocation", so this path deletes only
                // that kind of alert.
                dashboardClientFactory.getClient(session).api.deleteAlert(userId, alertId,
                        "savedLocation")
            }
        )

    suspend fun deleteScheduledLocationAlerts(session: Retrofit, userId: String, event: DashboardEvent) =
        deleteScheduledLocationAlertsResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.deleteScheduledAlerts(userId, event)
            }
        )

    /**
     * Event and category filters are fixed here, and status and ordering are sent as null. Paging
     * comes from the caller: for a first page of 20, pass limit 20 with the caller's first-page
     * token.
     */
    suspend fun fetchData(session: Retrofit, userId: String, limit: Int, token: String) =
        this.fetchDataResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.getEvents(
                    userId = userId,
                    eventFilter = "vsf",
                    eventCategoryFilter = "location",
                    eventStatusFilter = null,
                    orderByFilter = null,
                    pageSize = limit,
                    pageToken = token
                )
            }
        )

    /**
     * Restricted to the pickMeUp category with active status. Only the limit and page token vary.
     */
    suspend fun getPickMeUpStatus(session: Retrofit, userId: String, limit: Int, token: String) =
        this.pickMeUpStatusResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.getPickUpStatus(
                    userId = userId,
                    limit = limit,
                    eventCategoryFilter = "pickMeUp",
                    eventStatusFilter = "active",
                    pageToken = token
                )
            }
        )

    /**
     * The included flag is passed through unchanged with the location id.
     */
    suspend fun getSavedLocationSettings(session: Retrofit, userId: String, locationId: String, included: Boolean) =
        this.savedLocationSettingsResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.getSavedLocationSettings(userId, locationId, included)
            }
        )

    /**
     * Page size comes from LocationState.pageSize, not from the caller, so every call asks for the
     * same number of alerts for that location.
     */
    suspend fun getScheduledLocationAlerts(session: Retrofit, userId: String, locationId: String) = this.scheduledLocationAlertsResult.postValue(
                ServiceExecutor.execute {
                    dashboardClientFactory.getClient(session).api.getScheduledLocationAlerts(
                        userId, "vsf", "locationAlert", locationId, LocationState.pageSize
                    )
                }
            )

    suspend fun pickMeUp(session: Retrofit, userId: String, event: DashboardEvent) =
        this.pickMeUpResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.pickMeUp(userId, event)
            }
        )

    suspend fun pickUpRequestStatusUpdate(session: Retrofit, userId: String, event: DashboardEvent) =
        this.pickUpRequestStatusResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.pickUpRequestStatusUpdate(userId, event)
            }
        )

    /**
     * Unlike its siblings, this returns the success flag directly as well as posting the same
     * Resource, so a caller can branch without observing the LiveData.
     */
    suspend fun postGeofenceAlert(session: Retrofit, userId: String, event: DashboardEvent): Boolean {
        val result = ServiceExecutor.execute {
            dashboardClientFactory.getClient(session).api.postGeofenceAlert(userId, event)
        }
        // Debug-level trace of the outcome and payload.
        Log.d("TAG", "#####result: ${result.isSuccessful()} data: ${result.data}")
        this.postGeofenceAlertResult.postValue(result)
        return result.isSuccessful()
    }

    suspend fun postGeofenceSettings(session: Retrofit, userId: String, event: DashboardEvent) {
        // Analytics are logged before the request, so the "savedlocations_create" event is
        // recorded even when the call then fails.
        trackDashboardEvent(event, "savedlocations_create")
        postGeofenceSettingsResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(session).api.postGeofenceSettings(userId, event)
            }
        )
    }

    /**
     * Publishes to its own field. Edits go through updateScheduledLocationAlert instead.
     */
    suspend fun postScheduledLocationAlerts(session: Retrofit, userId: String, event: DashboardEvent) =
        postScheduledLocationAlertsResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(session).api.postScheduledLocationAlerts(userId, event)
            }
        )


    suspend fun putGeofenceSettings(
        session: Retrofit,
        userId: String, event: DashboardEvent
    ) {
        // Same ordering as postGeofenceSettings, but logged as an edit. The result lands in the
        // shared settings field.
        trackDashboardEvent(event, "savedlocations_edit")
        postGeofenceSettingsResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(
                    session
                ).api.putGeofenceSettings(userId, event)
            }
        )
    }

    /**
     * Sends the event to ask for a fresh location and publishes the outcome to
     * requestLocationUpdateResult.
     */
    suspend fun requestLocationUpdate(session: Retrofit, userId: String, event: DashboardEvent) = requestLocationUpdateResult.postValue(
        ServiceExecutor.execute {
            dashboardClientFactory.getClient(session).api.requestLocationUpdate(userId, event)
        }
    )



    /**
     * Reports location tampering for the user. The Resource is visible only through
     * sendLocationTamperResult.
     */
    suspend fun sendLocationTamper(session: Retrofit, userId: String, event: DashboardEvent) =
        sendLocationTamperResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(session).api.sendLocationTamper(userId, event)
            }
        )


    /**
     * Sends the changed alert event and publishes the outcome to
     * updateScheduledLocationAlertResult.
     */
    suspend fun updateScheduledLocationAlert(session: Retrofit, userId: String, event: DashboardEvent) =
        updateScheduledLocationAlertResult.postValue(
            ServiceExecutor.execute {
                dashboardClientFactory.getClient(session).api.updateScheduledLocationAlert(userId, event)
            }
        )

    companion object {
        // Logs analytics for the first event of a saved-location change under the given event name.
        private fun trackDashboardEvent(event: DashboardEvent, eventName: String) {
            val extra = Bundle()
            // Only the first event is read. When events is null, the run block is skipped and the
            // named event at the end is logged with an empty bundle.
            val geoEvent = event.events?.get(0)
            geoEvent?.run {
                extra.putString("type", eventType)
                extra.putString("notifiy_when", geofenceType)
                if (locationDetails != null) {
                    extra.putString("placeType", locationDetails.locationCategory)
                    // If precision is null, the safe call yields null, and toString() stores the
                    // text "null" rather than leaving the key out.
                    extra.putString("radiusMeters", locationDetails.precision?.value.toString())
                }
                if (recipientList != null) {
                    extra.putString("applied_to", recipientList.toString())
                }
                // Sent as a separate analytics event whenever a first event exists. If
                // geofenceEnabled is null, it is logged with an empty bundle.
                val extraTwo = Bundle()
                // For example, true is stored as the string "true" under the same key as the event
                // name.
                geoEvent.geofenceEnabled?.let { isEnabled ->
                    extraTwo.putString("savedlocations_setboundary_alert", isEnabled.toString())
                }
                FirebaseAnalyticsHelper.logEvent(extraTwo, "savedlocations_setboundary_alert")
            }

            // Runs whether or not a first event existed, so every create or edit produces this
            // event.
            FirebaseAnalyticsHelper.logEvent(extra, eventName)
        }
    }
}
