package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.locations.utils.PickMeUpState

/** Shows the map's spinner while the child's location is searched for. */
internal class StateObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<PickMeUpState.FindLocationStatus?> {
    override fun onChanged(status: PickMeUpState.FindLocationStatus?) {
        fragment.showLoading("", status?.isInProgress == true)
    }
}
