package com.pelvatix.familybase.locations.familyMap.view

import android.view.View

/** The recenter button: the map frames the members again, around the selected one. */
internal class ButtonClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val members = fragment.memberList
        val selected = members.getOrNull(fragment.selectedIndex) ?: members.firstOrNull() ?: return
        fragment.mapLayoutCard?.active = true
        fragment.mapLayoutCard?.frameMembers(ArrayList(members), selected)
    }
}
