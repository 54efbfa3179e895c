package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import androidx.lifecycle.Observer
import com.pelvatix.familybase.locations.utils.AppUtils

/** While the live location countdown runs and members share their live location, the map shows its live location card and count. */
internal class LiveLocationObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Long> {
    override fun onChanged(seconds: Long?) {
        if (AppUtils.isLiveLocationDisabled()) return
        val sharing = fragment.memberList.any { it.liveLocation == true && it.eventStatus == "available" }
        fragment.binding?.inMapLayout?.liveLocationLayout?.root?.visibility =
            if ((seconds ?: 0L) > 0L && sharing) View.VISIBLE else View.GONE
        fragment.updateLiveLocationVisibility()
    }
}
