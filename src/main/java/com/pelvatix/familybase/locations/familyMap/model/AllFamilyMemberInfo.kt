/*
 * Holds a mutable list of MemberInfo entries, empty by default.
 */
package com.pelvatix.familybase.locations.familyMap.model

data class AllFamilyMemberInfo (
    var memberList: MutableList<MemberInfo> = ArrayList()

)
