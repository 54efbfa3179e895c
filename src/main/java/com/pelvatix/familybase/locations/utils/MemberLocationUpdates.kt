package com.pelvatix.familybase.locations.utils

import com.pelvatix.familybase.locations.familyMap.model.MemberInfo

/** The location updates of family members that a map screen receives. */
object MemberLocationUpdates {
    interface Listener {
        /** [newData] is a member's new location (and status). */
        fun updateMemberList(newData: MemberInfo)
    }
}
