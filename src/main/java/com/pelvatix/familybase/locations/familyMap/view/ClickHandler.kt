package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelvatix.familybase.parent.R

/** The member sheet's footer: a new place (the place screen with no place). */
internal class ClickHandler(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.geoFencingFragment)
    }
}
