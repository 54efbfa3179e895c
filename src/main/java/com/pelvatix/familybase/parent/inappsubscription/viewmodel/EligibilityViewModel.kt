/*
 * Asks the API, with an auth token, which of the account's devices are eligible and publishes the
 * result through eligibility. The factory hands the same ApiService to each EligibilityViewModel
 * it builds.
 */
package com.pelvatix.familybase.parent.inappsubscription.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.dashboard.network.ApiService
import com.pelvatix.familybase.parent.newfamilymember.model.EligibleDevicesResponse
import kotlinx.coroutines.launch

/** Which of the account's devices are eligible for the plan. */
class EligibilityViewModel(private val api: ApiService) : ViewModel() {
    val eligibility = MutableLiveData<Resource<EligibleDevicesResponse>>()

    fun checkEligibility(token: String) {
        // viewModelScope runs on the main thread, so value is set directly; the request is
        // cancelled if the view model is cleared before it ends.
        viewModelScope.launch { eligibility.value = ServiceExecutor.execute { api.getEligibleDevices(token) } }
    }
}

class EligibilityViewModelFactory(private val api: ApiService) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this factory only serves requests for EligibilityViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EligibilityViewModel(api) as T
}
