package com.pelvatix.familybase.locations.familyMap.view

import android.view.View

/** A parent's places row: shows or hides the saved places under it. */
internal class MemberActionListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding?.inMemberBottomList?.rvEvents?.let {
            it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
