package com.pelvatix.familybase.locations.familyMap.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.model.SeparatedHistoryEvents
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import com.pelvatix.familybase.locations.repository.EventHistoryRepository
import com.pelvatix.familybase.locations.utils.LocationState
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class ChildProfileViewModel(
    val repository: EventHistoryRepository,
) : ViewModel() {

    /** The child profile's view model, as its fragment's `by viewModels()` builds it. */
    constructor() : this(EventHistoryRepository(DashboardClientFactory()))

    /** The member's location history, and "Error" when it could not be fetched. */
    val locationHistory: LiveData<SeparatedHistoryEvents> = repository.historyEvents
    val locationHistoryError: LiveData<String> = repository.errorMessage

    /**
     * Fetches [member]'s location history (the newest page of it); [secondDevice] is the member's
     * other device. The history read takes no token.
     */
    fun fetchLocationHistory(retrofit: Retrofit, idToken: String, profileId: Int, member: MemberInfo, secondDevice: MemberInfo?) {
        viewModelScope.launch {
            repository.fetchEventHistory(retrofit, profileId.toString(), LocationState.pageSize, member, secondDevice)
        }
    }

    var history: LiveData<Any> = MutableLiveData()

    /**
     * Read once when the view model is built; later changes to repository.profileResource are not
     * picked up here.
     */
    val pendingEvents: LiveData<out Any?> = repository.profileResource

    var summary : LiveData<Any> = MutableLiveData()

    fun fetchHistory(
        sortFilter: Retrofit,
        accountId: String,
        pageSize: Int,
        childProfile: MemberInfo,
        parentProfile: MemberInfo
    ) {
        // Loads the history without blocking; the repository sets its LiveData values, so it runs on
        // the main thread.
        viewModelScope.launch {
                repository.fetchEventHistory(sortFilter,accountId,  pageSize, childProfile, parentProfile)
        }

        // Each call swaps in new mapped objects, so observers must attach after this call; ones
        // attached to an earlier history or summary receive nothing further.
        history = Transformations.map(repository.historyEvents) { it }
        summary = Transformations.map(repository.errorMessage) { it }
    }
}
