package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.locations.utils.LocationState

/**
 * The family map's observers (R8 lambda group): 0 the answer to a pick-me-up status update (the
 * requests are fetched again), 1 the account as fetched (it is kept).
 */
internal class ProfileObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value !is Resource<*>) return
        when (id) {
            0 -> {
                fragment.showLoading("", false)
                if (value is Resource.Success<*>) fragment.sharedViewModel.fetchPickMeUpStatus()
            }
            else -> if (value is Resource.Success<*>) {
                val data = Gson().fromJson(Gson().toJson(value.data), CommonAccountData::class.java)
                fragment.sharedPref.putCommonAccountData(Gson().toJson(data))
                LocationState.setAccountData(data)
                fragment.commonAccountData = data
            }
        }
    }
}
