package com.pelvatix.familybase.dashboard.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.dashboard.model.DashboardFeed
import com.pelvatix.familybase.dashboard.network.ApiService
import kotlinx.coroutines.launch

/** Loads the account's dashboard feed (family profiles and devices) and publishes it to [dashboardFeed]. */
class DashboardViewModel(private val idToken: String, private val api: ApiService) : ViewModel() {

    val dashboardFeed = MutableLiveData<Resource<DashboardFeed>?>()

    /** Fetches the feed with [token], or with the token the model was made with when none is given. */
    fun fetchDashboardFeed(token: String?) {
        viewModelScope.launch {
            dashboardFeed.postValue(ServiceExecutor.execute { api.getDashboardFeed(token ?: idToken) })
        }
    }
}

class DashboardViewModelFactory(private val authTokenRequestParam: String, private val dashboardApi: ApiService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DashboardViewModel(authTokenRequestParam, dashboardApi) as T
}
