package com.pelvatix.familybase.onboarding.view.ui.profilesettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.locations.familyMap.model.LocationSharingEvent
import com.pelvatix.familybase.locations.familyMap.model.LocationSharingSetting
import com.pelvatix.familybase.locations.familyMap.model.LocationSharingSettingEvent
import com.pelvatix.familybase.locations.familyMap.model.Settings
import com.pelvatix.familybase.locations.repository.DashboardClientFactory
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** A profile's location sharing setting: whom it shares its location with. */
class LocationSharingSettingsViewModel : ViewModel() {
    val sharingSettings = MutableLiveData<Resource<LocationSharingSettingEvent>>()

    fun fetchSharingSettings(retrofit: Retrofit, token: String, profileId: Int) {
        val api = DashboardClientFactory().createClient(retrofit).dashboardApi()
        viewModelScope.launch {
            sharingSettings.value = ServiceExecutor.execute { api.getSettings(token, "locationSharing", profileId) }
        }
    }

    /** Shares [profileId]'s location as [option] ("all": always), then reads the setting back. */
    fun updateSharingSettings(retrofit: Retrofit, token: String, profileId: Int, accountId: Int, option: String) {
        val api = DashboardClientFactory().createClient(retrofit).dashboardApi()
        val event = LocationSharingSettingEvent(
            accountId, events = listOf(LocationSharingEvent(profileId, settings = Settings(LocationSharingSetting(option))))
        )
        viewModelScope.launch {
            ServiceExecutor.execute { api.updateSettings(token, event) }
            sharingSettings.value = ServiceExecutor.execute { api.getSettings(token, "locationSharing", profileId) }
        }
    }
}
