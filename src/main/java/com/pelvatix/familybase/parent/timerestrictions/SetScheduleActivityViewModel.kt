/*
 * Holds the auth token, account, timezone and selected profile for a schedule screen, and fetches
 * or sends that profile's parental-control schedules. getScheduleCall runs on the injected IO
 * dispatcher, posts its result to getScheduleResponse and caches the remaining-schedule count.
 * updateParentalControl and addParentalControlSchedule run in viewModelScope and both write to the
 * one shared post-response LiveData. setAuthentication must be called before any request, because
 * every request reads auth. getOrderedSchedules moves the first "shr" and then the first "nhr"
 * schedule to the front of a list.
 */
package com.pelvatix.familybase.parent.timerestrictions

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.isSuccessful
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CoroutineViewModel
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlScheduleGetResponse
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedulePostRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Needed for the cast to T in the factory's create.
 */
@Suppress("UNCHECKED_CAST")
class SetScheduleActivityViewModel(
    ioDispatcher: CoroutineDispatcher,
    val api: SetSchedulesAPI
) : CoroutineViewModel() {

    /**
     * Reading auth before setAuthentication throws UninitializedPropertyAccessException, because
     * this lateinit field is still unset.
     */
    private lateinit var authentication: String
    /**
     * Stays 0 until a successful fetch, and becomes 0 when the response has no count.
     */
    private var getTimevalue :Int = 0
    /**
     * Changed only by setTimezone when it is given a non-empty string.
     */
    private var accountTimezone: String = "EST"

    private var accountId: Int = -1
    private val ioScope = CoroutineScope((ioDispatcher) + getCancellableJob())

    private var getStartTime : String = ""

    private var selectedProfile: ProfilesInfo? = null
    var profiles: List<ProfilesInfo> = listOf()

    private val _getScheduleResponse = MutableLiveData<Resource<ParentalControlScheduleGetResponse>>()
    val getScheduleResponse: LiveData<Resource<ParentalControlScheduleGetResponse>> = _getScheduleResponse

    private val _schedulePostResponse = MutableLiveData<Resource<BaseResponse>>()
    private val schedulePostResponse: MutableLiveData<Resource<BaseResponse>> = _schedulePostResponse


    /**
     * Ignores modelClass and builds this ViewModel whatever class is asked for.
     */
    class SetScheduleActivityViewModelFactory(
        private val ioDispatcher: CoroutineDispatcher,
        private val api: SetSchedulesAPI
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SetScheduleActivityViewModel(
                ioDispatcher = ioDispatcher,
                api = api
            ) as T

    }
    val auth: String
        get() = authentication

    fun setAccountId(accountId: Int) {
        this.accountId = accountId
    }

    fun getScheduleCall() {
        ioScope.launch {
            try {
                val authResponse = ServiceExecutor.execute {
                    // The single-element list makes this string just the selected profile's id;
                    // with no profile selected it becomes "null".
                    api.getParentalSchedule(
                        auth,
                        listOf(selectedProfile).map { it?.profileId }.joinToString(",")
                    )
                }
                // Runs on the IO scope, so the value is posted to the main thread
                _getScheduleResponse.postValue(authResponse)
                // On failure the cached count keeps its previous value, and observers still get
                // the failed Resource.
                if (authResponse.isSuccessful()) {
                    val data = authResponse.data
                    getTimevalue = data?.maxRemainingSchedulesCount ?: 0
                    AppLogger.d("GetThe response of count : $getTimevalue")

                }
            } catch (e: Exception) {
                Log.e("getting Schedule: ", e.message.toString())
            }
        }
    }


    fun getTimeScheduleCount(): Int {
        AppLogger.d( "Enter the getTImeScheduleCOunt : $getTimevalue")
        return getTimevalue
    }
    fun getstartTime(): String {
        AppLogger.d( "Enter the getTImeScheduleCOunt : $getStartTime")
        return getStartTime
    }

    fun updateParentalControl(postSchedules: List<ParentalControlSchedule>) {
        try {
            AppLogger.d( "PostSchedules Control postSchedules : $postSchedules")
            // viewModelScope runs on the main thread, so the result below is set directly instead
            // of posted.
            viewModelScope.launch {
                val schedulePutResponse = ServiceExecutor.execute {
                    api.putParentalSchedule(
                        auth,
                        ParentalControlSchedulePostRequest(postSchedules)
                    )
                }
                // Puts and posts write to the same LiveData, so an observer cannot tell which call
                // produced a given result.
                _schedulePostResponse.value = schedulePutResponse
            }
        } catch (e: Exception) {
            Log.e("posting Schedule: ", e.message.toString())
        }
    }
    fun addParentalControlSchedule(postSchedules: List<ParentalControlSchedule>) {
        try {
            viewModelScope.launch {
                val schedulePostResponse = ServiceExecutor.execute {
                    api.postParentalSchedule(
                        auth,
                        ParentalControlSchedulePostRequest(postSchedules)
                    )
                }
                _schedulePostResponse.value = schedulePostResponse
            }
        } catch (e: Exception) {
            Log.e("posting Schedule: ", e.message.toString())
        }
    }

    /**
     * Returns the mutable LiveData, so callers can also write to it.
     */
    fun getSchedulePostResponse(): MutableLiveData<Resource<BaseResponse>> = schedulePostResponse

    fun setAuthentication(auth: String){
        authentication = auth
    }

    fun getTimezone(): String {
        return accountTimezone
    }

    fun setTimezone(newTimezone: String) {
        // For example, setTimezone("") leaves the previous zone, such as "EST", in place.
        if (newTimezone.isNotEmpty()) accountTimezone = newTimezone
    }

    /**
     * Matches the stored profile by profileId against the current profiles list. If it is missing
     * from that list, this returns an empty ProfilesInfo. With no selection, it returns the first
     * profile, or an empty ProfilesInfo when the list is empty.
     */
    fun getSelectedProfile(): ProfilesInfo {
        return if (selectedProfile != null) {
            profiles.firstOrNull { it.profileId == selectedProfile?.profileId } ?: ProfilesInfo()
        } else if (profiles.isEmpty()) ProfilesInfo()
        else profiles.first()
    }

    fun setSelectedProfile(profile: ProfilesInfo) {
        selectedProfile = profile
    }

    /**
     * Works on a copy, so the caller's list is unchanged. Example: [nhr A, shr B, nhr C] first
     * moves B out, leaving [A, C]; two items remain, so A moves too, giving [B, A, C].
     */
    fun getOrderedSchedules(schedules: List<ParentalControlSchedule>): List<ParentalControlSchedule> {
        val list = schedules.toMutableList()
        val onlyHR = arrayListOf<ParentalControlSchedule>()
        // A list of one or zero items is returned in its original order.
        if (list.size > 1) {
            val dailySchedules =
                list.filter { t -> t.scheduleType == "shr" } as ArrayList<ParentalControlSchedule>
            if (dailySchedules.isNotEmpty()) {
                val hr = dailySchedules[0]
                onlyHR.add(hr)
                // indexOf matches by equals, so the first element equal to hr is removed.
                list.removeAt(list.indexOf(hr))
            }
        }
        if (list.size > 1) {
            val weeklySchedules =
                list.filter { t -> t.scheduleType == "nhr" } as ArrayList<ParentalControlSchedule>
            if (weeklySchedules.isNotEmpty()) {
                val hr = weeklySchedules[0]
                onlyHR.add(hr)
                list.removeAt(list.indexOf(hr))
            }
        }
        // Puts the moved "shr" schedule ahead of the moved "nhr" schedule at the front.
        list.addAll(0,onlyHR)
        return list
    }


}
