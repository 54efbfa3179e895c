package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelvatix.familybase.parent.R

/** The live location card opens the live location screen. */
internal class CardClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.liveLocationFragment)
    }
}
