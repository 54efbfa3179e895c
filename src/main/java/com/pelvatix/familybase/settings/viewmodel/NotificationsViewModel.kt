/*
 * Loads the displayable notifications for the given access token and publishes only those that
 * belong to one profile. The request's fixed arguments and the filtering both happen in
 * fetchNotifications.
 */
package com.pelvatix.familybase.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.familyprofiles.api.ObjNotificationApi
import com.pelvatix.familybase.familyprofiles.model.GetNotificationResponse

import kotlinx.coroutines.launch

/**
 * The notifications of one child that the home card shows: those not dismissed.
 */
class NotificationsViewModel(private val client: ObjNotificationApi) : ViewModel() {

    val notificationsResponse = MutableLiveData<Resource<GetNotificationResponse>>()

    /**
     * Keeps a notification when its tpid as a string equals profileId, so tpid 42 matches "42". A
     * null profileId keeps only the notifications with a null tpid.
     */
    fun fetchNotifications(accessToken: String, profileId: String?) {
        viewModelScope.launch {
            val result = ServiceExecutor.execute {
                client.fetchNotifications(accessToken, "VSF", "displayable", "DISMISSED")
            }
            // A result without data, such as an error, is published unchanged. A result with data
            // is always republished as Success holding the filtered list.
            notificationsResponse.value = result.data?.let { all ->
                Resource.Success(GetNotificationResponse(all.notifications.filter { it.tpid?.toString() == profileId }))
            } ?: result
        }
    }
}
