package com.pelvatix.familybase.locations.utils

import androidx.lifecycle.MutableLiveData
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus

/** The pick-me-up request in progress, which the map screens share. */
object PickMeUpState {
    /** Whether a search for the child's location is running for the pick-up. */
    class FindLocationStatus(val isInProgress: Boolean)

    val findLocationStatus = MutableLiveData<FindLocationStatus?>()
    val pickMeUpStatus = MutableLiveData<PickMeUpStatus?>()

    fun updateStatus(status: PickMeUpStatus) {
        pickMeUpStatus.value = status
    }
}
