/*
 * Runnable that shows the check-in dialog's container; if the binding or any view on the path is
 * null, it does nothing.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.view.View

/** Shows the check-in result banner. */
internal class DelayedRunnable(private val fragment: FamilyMemberMapFragment, private val id: Int) : Runnable {
    override fun run() {
        fragment.binding?.checkInDialog?.container?.visibility = View.VISIBLE
    }
}
