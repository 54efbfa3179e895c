/*
 * Requests the children's screen-time insights and exposes the result as read-only LiveData. The
 * mutable insightData stays private.
 */
package com.pelvatix.familybase.parent.screentime.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelvatix.familybase.core.BaseViewModel
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.parent.screentime.ScreenTimeAPI
import com.pelvatix.familybase.parent.screentime.model.Insight

import kotlinx.coroutines.launch

/**
 * The parent's screen-time insights of the children.
 */
class ScreenTimeParentViewModel(private val screenAPI: ScreenTimeAPI) : BaseViewModel() {

    private val insightData = MutableLiveData<Resource<Insight>>()
    val insight: LiveData<Resource<Insight>>
        get() = insightData

    /**
     * The lists are joined with commas, so [12, 34] becomes "12,34", and an empty list sends an
     * empty string. The two lists are passed in the order given.
     */
    fun fetchInsights(token: String, profileIds: List<Int>, timeZones: List<String>) {
        viewModelScope.launch {
            // Assigning value directly works here because viewModelScope runs on the main
            // dispatcher.
            insightData.value = ServiceExecutor.execute {
                screenAPI.getInsights(token, profileIds.joinToString(","), timeZones.joinToString(","))
            }
        }
    }
}
