/*
 * Holds state for a parental-control feature education screen: an auth string, a profile list with
 * a selection, and LiveData streams filled from ParentalControlAPI calls. getCategoryCall fetches
 * categories for an age and posts the Resource returned by ServiceExecutor to currentCategories,
 * while setCategories submits a request and publishes the result to _submitCategoryResponse. The
 * nested factory builds the view model from an injected dispatcher and API.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlAPI
import com.pelvatix.familybase.parent.parentalcontrol.model.CategoriesResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.SetCategoriesRequest
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CoroutineViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class PcFeatureEducationActivityViewModel
constructor(
        ioDispatcher: CoroutineDispatcher,
        private val api: ParentalControlAPI
) : CoroutineViewModel() {

    private val ioScope = CoroutineScope(ioDispatcher + getCancellableJob())

    // lateinit, so setAuthentication must run before getAuth or getCategoryCall, or an
    // UninitializedPropertyAccessException is thrown.
    private lateinit var authentication: String

    // Stays -1 until setSelectedDevice is called.
    private var selectedDeviceId = -1

    private val currentCategories = MutableLiveData<Resource<CategoriesResponse>>()

    fun getCurrentCategories(): MutableLiveData<Resource<CategoriesResponse>> {
        return currentCategories
    }

    private val TIME_OUT = 12000L

    fun getTIME_OUT() = TIME_OUT

    private val _submitCategoryResponse = MutableLiveData<Resource<BaseResponse>>()
    fun get_submitCategoryResponse(): MutableLiveData<Resource<BaseResponse>> = _submitCategoryResponse

    fun getAuth() = authentication

    fun getApi() = api

    private val networkError = MutableLiveData<Boolean>()
    fun getNetworkError(): MutableLiveData<Boolean> = networkError

    // Reads the selectedProfile field directly, so the first-profile fallback in
    // getSelectedProfile does not apply here, and a null selection sends a null profile id.
    fun getCategoryCall(age: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The 12 s timeout covers the whole request. On expiry an UnKnownError is
                // posted as the result. postValue is used because this block runs on the IO
                // dispatcher.
                val posted = withTimeoutOrNull(getTIME_OUT()) {
                    currentCategories.postValue(
                            ServiceExecutor.execute {
                                api.getCategories(
                                    getAuth(),
                                    "VSF",
                                    age,
                                    selectedProfile?.profileId, false)
                            }
                    )
                }
                // The timed block ends with postValue, which returns non-null Unit, so posted is
                // null only when the timeout expired.
                if (posted == null) currentCategories.postValue(Resource.UnKnownError())
            }
        }
    }

    fun setCategories(auth: String, setCategoriesRequest: SetCategoriesRequest?){
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher, so value is set directly, and it uses the
            // auth argument rather than the stored authentication.
            _submitCategoryResponse.value = ServiceExecutor.execute {
                 // A null request makes let return null, so !! throws inside the execute lambda.
                 setCategoriesRequest?.let { api.setCFCategories(auth, it) }!!
            }
        }
    }

    fun setAuthentication(auth: String) {
        this.authentication = auth
    }

    private var profiles: List<ProfilesInfo> = listOf()

    fun getProfiles(): List<ProfilesInfo> {
        return profiles
    }

    fun setProfiles(newProfiles: List<ProfilesInfo> ) {
        profiles = newProfiles
    }

    private var selectedProfile: ProfilesInfo? = null

    fun setSelectedProfile(newProfile: ProfilesInfo) {
        selectedProfile = newProfile
    }

    // Falls back to the first profile when the current selection is not in the list
    fun getSelectedProfile(): ProfilesInfo? {
        // && binds tighter than ||. With profiles [A, B] and selection C this returns A. With an
        // empty list it returns the current selection, which may be null.
        return if(selectedProfile != null && profiles.contains(selectedProfile) || profiles.isEmpty()) {
            selectedProfile
        }else{
            profiles[0]
        }
    }

    fun setSelectedDevice(deviceId: Int) {
        selectedDeviceId = deviceId
    }

    // Only read through getAccountId. Nothing in this class assigns it, so it stays -1.
    private var accountId: Int = -1

    fun getAccountId() = accountId

    class PcFeatureEducationActivityViewModelFactory(
            private val ioDispatcher: CoroutineDispatcher,
            private val api: ParentalControlAPI
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and this view model is always returned. Requesting another
            // class fails later with a ClassCastException where the result is used.
            @Suppress("UNCHECKED_CAST")
            return PcFeatureEducationActivityViewModel(ioDispatcher, api) as T
        }
    }

}
