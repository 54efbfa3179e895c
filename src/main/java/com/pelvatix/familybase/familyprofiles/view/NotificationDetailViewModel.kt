/*
 * Loads a notification's detail and a parental-control schedule over the network, and marks a
 * notification's state. Each public call launches a coroutine in one scope built from the injected
 * dispatcher and the inherited cancellableJob. Each request uses the ID token read from shared
 * preferences at construction. Network results are wrapped by ServiceExecutor.execute into
 * Resource values and posted to LiveData that the screen observes. The nested factory supplies
 * Dispatchers.IO, so these calls run off the main thread.
 */
package com.pelvatix.familybase.familyprofiles.view

import android.app.Activity
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.familyprofiles.model.NotificationDetailResponse
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CoroutineViewModel
import com.pelvatix.familybase.parent.timerestrictions.SetSchedulesAPI
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlScheduleGetResponse
import kotlinx.coroutines.launch
import com.pelvatix.familybase.familyprofiles.api.NotificationApi
import com.pelvatix.familybase.familyprofiles.usecase.NotificationUseCase
import com.pelvatix.familybase.familyprofiles.usecase.NotificationUseCaseImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class NotificationDetailViewModel(
    ioDispatcher: CoroutineDispatcher,
    val notificationApi: NotificationApi,
    val setSchedulesAPI: SetSchedulesAPI,
    sharedPref: SharedPreferenceHelper

) : CoroutineViewModel() {
    /**
     * Every coroutine launched here is a child of cancellableJob, so cancelling that job cancels
     * all pending requests from this instance.
     */
    val scope = CoroutineScope(ioDispatcher + cancellableJob)

    init {
        // The instance is created but never kept
        ObservableBoolean(false)
    }

    val notificationUseCase: NotificationUseCase by lazy { NotificationUseCaseImpl() }
    /**
     * postValue is used on these holders because the coroutines run on ioDispatcher, not the main
     * thread.
     */
    private val notificationDetailLiveData = MutableLiveData<Resource<NotificationDetailResponse>>()
    val notificationDetail: MutableLiveData<Resource<NotificationDetailResponse>> get() = notificationDetailLiveData
    private val scheduleLiveData = MutableLiveData<Resource<ParentalControlScheduleGetResponse>>()
    val schedule: MutableLiveData<Resource<ParentalControlScheduleGetResponse>> get() = scheduleLiveData
    /**
     * The token is read once, so later changes to the preference are not seen by this instance; a
     * missing key falls back to an empty string.
     */
    private val idToken: String = sharedPref.getString("id_token") ?: ""

    fun getNotificationDetail(
        objNotificationViewInfo: ObjNotificationViewInfo,
    ) {
        scope.launch {
            notificationDetailLiveData.postValue(ServiceExecutor.execute {
                // If payload, pcData or action is null, an empty notification type is sent.
                notificationApi.getNotificationDetail(
                    idToken = idToken,
                    notificationId = objNotificationViewInfo.transactionId,
                    notificationType = objNotificationViewInfo.payload?.pcData?.action ?: ""
                )
            })
        }
    }

    fun markNotificationAs(
        activity: Activity,
        isChecked: String,
        objSelectedItem: ObjNotificationViewInfo?
    ) {
        scope.launch {
            // The work is handed to the use case, and no result is posted to LiveData here.
            notificationUseCase.markNotificationAs(activity, isChecked, objSelectedItem)
        }
    }

    fun getScheduleCall(
        schedule: String?,
        schedulePcMapID: String?
    ) {
        scope.launch {
            // If an exception escapes execute, it is only logged and nothing is posted, so
            // observers keep their previous value.
            try {
                scheduleLiveData.postValue(ServiceExecutor.execute {
                    // The one-element list joins back to the schedule string itself, so "abc"
                    // gives "abc", while a null schedule becomes the text "null".
                    setSchedulesAPI.getParentalSchedule(
                        idToken,
                        listOf(schedule).map { it }.joinToString(",")
                    )
                })
            } catch (e: Exception) {
                Log.e(
                    "getting Schedule: ",
                    e.message.toString()
                )
            }
        }
    }


    class NotificationDetailViewModelFactory(
        private val notificationApi: NotificationApi,
        private val scheduleApi: SetSchedulesAPI,
        private val sharedPreferenceHelper: SharedPreferenceHelper,
    ) : ViewModelProvider.Factory {
        /**
         * A new view model is returned for any requested class, with Dispatchers.IO as its
         * dispatcher.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationDetailViewModel(
                Dispatchers.IO,
                notificationApi,
                scheduleApi,
                sharedPreferenceHelper
            ) as T
        }
    }

}
