/*
 * Loads, with an auth token, the devices a new family member can be added for and publishes the
 * Resource result through eligibleDevicesLiveData. Each call to getEligibleDevices starts one
 * request, and the factory passes its ApiService into the view model.
 */
package com.pelvatix.familybase.parent.newfamilymember.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.dashboard.network.ApiService
import com.pelvatix.familybase.parent.newfamilymember.model.EligibleDevicesResponse
import kotlinx.coroutines.launch

/** Loads the devices that a new family member can be added for, into [eligibleDevicesLiveData]. */
class NewFamilyMemberViewModel(private val api: ApiService) : ViewModel() {

    val eligibleDevicesLiveData = MutableLiveData<Resource<EligibleDevicesResponse>?>()

    fun getEligibleDevices(token: String) {
        viewModelScope.launch {
            // postValue hands the result to the main thread; if several results arrive before it
            // runs, observers see only the last one.
            eligibleDevicesLiveData.postValue(ServiceExecutor.execute { api.getEligibleDevices(token) })
        }
    }
}

class NewFamilyMemberViewModelFactory(private val api: ApiService) : ViewModelProvider.Factory {
    /**
     * The requested class is not checked, so this factory only builds NewFamilyMemberViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NewFamilyMemberViewModel(api) as T
}
