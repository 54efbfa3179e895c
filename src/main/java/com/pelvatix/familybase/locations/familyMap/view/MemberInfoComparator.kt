package com.pelvatix.familybase.locations.familyMap.view

import com.pelvatix.familybase.locations.familyMap.model.MemberInfo

/** Members by distance, nearest first; members with no known distance (-1) last, then by nickname. */
internal class MemberInfoComparator : Comparator<MemberInfo> {
    override fun compare(a: MemberInfo, b: MemberInfo): Int {
        val da = if (a.distance < 0) Double.MAX_VALUE else a.distance
        val db = if (b.distance < 0) Double.MAX_VALUE else b.distance
        return compareValues(da, db).takeIf { it != 0 } ?: a.nickName.compareTo(b.nickName)
    }
}
