/*
 * Copies the sharing type of the first settings event into LocationState.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.locations.familyMap.model.LocationSharingSettingEvent
import com.pelvatix.familybase.locations.utils.LocationState

/** Keeps whom the signed-in member shares its location with. */
internal class ResultObserver(private val id: Int) : Observer<Resource<LocationSharingSettingEvent>> {
    override fun onChanged(result: Resource<LocationSharingSettingEvent>?) {
        // A null result, missing data, an empty event list or missing settings all return early
        // and leave the stored option unchanged.
        val settings = result?.data?.events?.firstOrNull()?.settings ?: return
        LocationState.locationSharingOption = settings.locationSharingSettings.locationSharingSettingsType
    }
}
