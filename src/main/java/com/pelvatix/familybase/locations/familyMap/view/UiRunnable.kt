/*
 * When run, gives the stored list to the fragment's adapter. If there is no adapter, nothing
 * happens.
 */
package com.pelvatix.familybase.locations.familyMap.view

import com.pelvatix.familybase.locations.familyMap.model.MemberInfo

/** Shows the members in the member list. */
internal class UiRunnable(private val id: Int, private val fragment: FamilyMemberMapFragment, private val list: List<MemberInfo>) : Runnable {
    override fun run() {
        fragment.adapter?.updateList(list)
    }
}
