package com.pelvatix.familybase.locations.geoFencingAlert.model

import androidx.lifecycle.MutableLiveData
import com.pelvatix.familybase.locations.familyMap.model.Event

/**
 * What the place screen edits: its title, whether the alert is on, the place's category, which
 * transitions alert (the checked radio button's id) and who gets the alert. It starts from the
 * saved [event], or from an empty one for a new place.
 */
class SavedLocationLiveData(
    val event: Event,
    title: String,
    recipients: List<Recipient>,
) {
    val title = MutableLiveData(title)
    val alertEnabled = MutableLiveData(event.geofenceEnabled == true)
    val resetBtnClicked = MutableLiveData(false)
    val locationCategoryType = MutableLiveData(event.locationDetails?.locationCategory ?: "DEFAULT")
    val geofenceType = MutableLiveData<Int>()
    val isRequestIdExist = MutableLiveData(false)
    val recipientList = MutableLiveData<List<Recipient>>(recipients)

    /** True once the place's position differs from the saved one. */
    var isLocationChanged: Boolean? = null

    fun updateRecipientList(recipients: List<Recipient>) {
        recipientList.value = ArrayList(recipients)
    }
}
