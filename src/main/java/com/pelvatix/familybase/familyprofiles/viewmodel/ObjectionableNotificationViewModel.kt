/*
 * Loads objectionable-content notifications and per-notification web details through
 * objNotificationApi, and publishes each ServiceExecutor.execute result as a Resource in LiveData.
 * The id token is read from shared preferences once, during construction, and is sent with every
 * API request. The notification list is fetched on viewModelScope, and isLoading is set for that
 * fetch. Web details are fetched on a scope built from the injected dispatcher. Marking a
 * notification as read is handed to a lazily created NotificationUseCaseImpl, and Factory builds
 * the view model with Dispatchers.IO.
 */
package com.pelvatix.familybase.familyprofiles.viewmodel

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.familyprofiles.model.GetNotificationResponse
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo
import com.pelvatix.familybase.familyprofiles.model.ObjectionableWebResponse
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CoroutineViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelvatix.familybase.familyprofiles.api.ObjNotificationApi
import com.pelvatix.familybase.familyprofiles.usecase.NotificationUseCase
import com.pelvatix.familybase.familyprofiles.usecase.NotificationUseCaseImpl

/**
 * ObjectionableNotificationViewModel handles the notification list,
 * fetching details, and marking notifications as read.
 */
class ObjectionableNotificationViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val objNotificationApi: ObjNotificationApi,
    private val sharedPref: SharedPreferenceHelper
) : CoroutineViewModel() {

    /**
     * Work launched here runs on the injected dispatcher and is tied to the inherited
     * cancellableJob rather than to viewModelScope.
     */
    val scope = CoroutineScope(ioDispatcher + cancellableJob)
    val isLoading = ObservableBoolean(false)
    
    val notifications = MutableLiveData<Resource<GetNotificationResponse>>()
    val objWebResult = MutableLiveData<Resource<ObjectionableWebResponse>>()
    /**
     * A read-only view of objWebResult, so observers cannot post values themselves.
     */
    val objWeb: LiveData<Resource<ObjectionableWebResponse>> = objWebResult

    val idToken: String

    init {
        val profileStr = sharedPref.getSelectedProfile()
        val profile = Gson().fromJson(profileStr, CommonProfile::class.java)
        // If no token is stored, an empty string is used and still sent with every request.
        idToken = sharedPref.getString("id_token") ?: ""
    }


    private val notificationUseCase: NotificationUseCase by lazy {
        NotificationUseCaseImpl()
    }

    /**
     * Fetches the VSF notifications with the 'displayable' and 'DISMISSED' arguments.
     */
    fun getNotifications() {
        // Set before the coroutine starts and cleared only after the result has been assigned, so
        // the flag covers the whole request.
        isLoading.set(true)
        viewModelScope.launch {
            // Assigning value directly works here because viewModelScope dispatches on the main
            // thread.
            notifications.value = ServiceExecutor.execute {
                objNotificationApi.fetchNotifications(
                    idToken,
                    "VSF",
                    "displayable",
                    "DISMISSED"
                )
            }
            isLoading.set(false)
        }
    }

    /**
     * Fetches objectionable web details for a specific notification.
     */
    fun getObjWeb(info: ObjNotificationViewInfo) {
        // Without a transaction id no request is made, and objWeb keeps its previous value.
        if (info.transactionId == null) return

        scope.launch {
            // postValue is required because this coroutine runs on the background dispatcher.
            objWebResult.postValue(ServiceExecutor.execute {
                // The payload's pcData action must be non-null at this point, or the !! throws.
                objNotificationApi.fetchObjectionableWeb(
                    idToken,
                    info.transactionId,
                    (info.payload?.pcData?.action)!!
                )
            })
        }
    }

    /**
     * Marks a notification as READ through the notification use case.
     */
    fun markNotificationAs(activity: Activity, info: ObjNotificationViewInfo) {
        // The use case call runs on the IO dispatcher but is cancelled together with the view
        // model.
        viewModelScope.launch(Dispatchers.IO) {
            notificationUseCase.markNotificationAs(activity, "READ", info)
        }
    }

    class Factory(
        private val objNotificationApi: ObjNotificationApi,
        private val sharedPref: SharedPreferenceHelper
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not inspected, so this factory always returns this view model type cast to
         * T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ObjectionableNotificationViewModel(
                Dispatchers.IO,
                objNotificationApi,
                sharedPref
            ) as T
        }
    }
}
