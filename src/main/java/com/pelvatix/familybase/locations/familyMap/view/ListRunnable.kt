/*
 * When run, hands the stored list to the map card. If there is no card by then, nothing happens.
 */
package com.pelvatix.familybase.locations.familyMap.view

import com.pelvatix.familybase.locations.familyMap.model.MemberInfo

/** Puts the members' markers on the map. */
internal class ListRunnable(private val id: Int, private val fragment: FamilyMemberMapFragment, private val list: List<MemberInfo>) : Runnable {
    override fun run() {
        // The first callback passes true to showPickUpDialogActions, the second passes false, and
        // the trailing one does nothing.
        fragment.mapLayoutCard?.setMemberList(list, {
            fragment.showPickUpDialogActions(it, true)
        }, {
            fragment.showPickUpDialogActions(it, false)
        }) {}
    }
}
