package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import com.pelvatix.familybase.parent.R

/**
 * The family map's actions (R8 lambda group): 1 the refresh button fetches the locations now and
 * rests for its time out; 0 answers the "share your location always" dialog of an accepted pick-up.
 */
internal class FamilyMapActions(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            1 -> {
                v.isEnabled = false
                fragment.fetchData(true, true)
                fragment.refreshButtonTimer.start(fragment.mapRefreshButtonTimeout)
            }
            else -> fragment.showPickUpDialogActions(v, v.id == R.id.btnPositive)
        }
    }
}
