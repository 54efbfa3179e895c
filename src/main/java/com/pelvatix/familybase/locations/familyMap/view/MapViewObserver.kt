/*
 * One observer class serves two sources, chosen by id. Id 0 marks the publish channel active when
 * any non-null value arrives. Every other id takes a member list, stores it and redraws the map
 * from it.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.utils.PublishChannelHolder

/** The family map's observers (R8 lambda group): 0 the publish channel, 1 the family's members as fetched. */
internal class MapViewObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> PublishChannelHolder.setActive(value != null)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val members = (value as? List<MemberInfo>) ?: return
                // The order is store, share through LocationState, draw the markers, then update
                // the profile list.
                fragment.memberList = members.toMutableList()
                LocationState.memberInfoList = fragment.memberList
                fragment.showMemberMarkers(fragment.memberList)
                fragment.updatedProfileList()
            }
        }
    }
}
