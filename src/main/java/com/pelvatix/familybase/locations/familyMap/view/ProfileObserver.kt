package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.core.data.Resource

/**
 * The family map's observers (R8 lambda group): 0 the answer to a pick-me-up status update (the
 * requests are fetched again), 1 the account as fetched (kept, and its members fetched).
 */
internal class ProfileObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value !is Resource<*>) return
        when (id) {
            0 -> {
                fragment.showLoading("", false)
                if (value is Resource.Success<*>) fragment.sharedViewModel.fetchPickMeUpStatus()
            }
            // the account is taken as a new dashboard feed's is: kept, and its members fetched
            else -> FamilyMapObserver(fragment, 1).onChanged(value)
        }
    }
}
