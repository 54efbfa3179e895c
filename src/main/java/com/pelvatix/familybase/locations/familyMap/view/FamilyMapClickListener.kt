package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The family map's click handlers (R8 lambda group): 0 asks for fine location, 1 opens the member sheet. */
internal class FamilyMapClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> fragment.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 34)
            else -> fragment.binding?.inMemberBottomList?.bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
