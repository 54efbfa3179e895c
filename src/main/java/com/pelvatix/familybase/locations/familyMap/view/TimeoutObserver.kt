package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer

/** The map stops waiting for the members when its spinner times out or no location could be fetched. */
internal class TimeoutObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Boolean> {
    override fun onChanged(timedOut: Boolean?) {
        if (timedOut != true) return
        fragment.showLoading("", false)
        fragment.showShimmer(false)
    }
}
