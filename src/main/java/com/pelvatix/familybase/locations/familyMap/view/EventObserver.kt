package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo

/** A member's newer location moves it on the map and in the list. */
internal class EventObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<MemberInfo> {
    override fun onChanged(member: MemberInfo?) {
        member?.let { fragment.updateMemberList(it) }
    }
}
