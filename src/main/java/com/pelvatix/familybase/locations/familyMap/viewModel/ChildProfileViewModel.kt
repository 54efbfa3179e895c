package com.pelvatix.familybase.locations.familyMap.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.repository.EventHistoryRepository
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class ChildProfileViewModel(
    val repository: EventHistoryRepository,
) : ViewModel() {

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
