package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer

/** The family's members could not be fetched: the map stops waiting, and asks again while it has retries. */
internal class DataObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<String?> {
    override fun onChanged(error: String?) {
        if (error == null) return
        fragment.showLoading("", false)
        fragment.showShimmer(false)
        if (fragment.profileRetries-- > 0) fragment.updateMemberListForUser()
    }
}
