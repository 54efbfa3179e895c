package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelvatix.familybase.locations.utils.PickMeUpState
import com.pelvatix.familybase.parent.R

/** A child's pick-me-up button: a new request starts at the search for where to be picked up. */
internal class ActionClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        PickMeUpState.pickMeUpStatus.postValue(null)
        fragment.findNavController().navigate(R.id.searchPickMeUpLocationFragment, null)
    }
}
