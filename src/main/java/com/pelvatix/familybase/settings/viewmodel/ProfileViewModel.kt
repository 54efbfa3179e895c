/*
 * ProfileViewModel sends a profile update and publishes the Resource it gets back.
 * ProfileViewModelFactory builds it with the given API.
 */
package com.pelvatix.familybase.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.onboarding.model.UpdateProfileResponse
import kotlinx.coroutines.launch

/** Writes a profile's changes to the gateway and publishes the answer to [updateProfileLiveData]. */
class ProfileViewModel(private val api: ProfileApi) : ViewModel() {

    /**
     * The type is nullable, so observers must handle a null value.
     */
    val updateProfileLiveData = MutableLiveData<Resource<UpdateProfileResponse>?>()

    fun updateProfile(token: String, profileId: String, request: UpdateProfileResponse) {
        viewModelScope.launch {
            // postValue delivers the result to the main thread.
            updateProfileLiveData.postValue(ServiceExecutor.execute { api.updateProfile(token, profileId, request) })
        }
    }
}

class ProfileViewModelFactory(private val api: ProfileApi) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a ProfileViewModel, so it works only when that class
     * is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileViewModel(api) as T
}
