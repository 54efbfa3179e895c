/*
 * Click listener that starts LiveLocationActivity with no extras.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.content.Intent
import android.view.View
import com.pelvatix.familybase.locations.liveLocation.LiveLocationActivity

/** The live location card opens the live location screen. */
internal class CardClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws if the fragment is no longer attached.
        fragment.startActivity(Intent(fragment.requireContext(), LiveLocationActivity::class.java))
    }
}
