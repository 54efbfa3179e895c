package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.utils.LocationState

/** The family map's observers (R8 lambda group): 0 centres the selected member, 1 takes a new dashboard feed's account (and its plan) and fetches its members. */
internal class FamilyMapObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> (value as? MemberInfo)?.let { fragment.mapLayoutCard?.getMapLocation()?.focusOnMember(it, 14.0) }
            else -> if (value is Resource.Success<*>) {
                val data = Gson().fromJson(Gson().toJson(value.data), CommonAccountData::class.java)
                fragment.sharedPref.putCommonAccountData(Gson().toJson(data))
                // the signed-in profile's plan, which the account page shows
                fragment.sharedPref.putString("PRODUCT_NAME", data.profiles.firstOrNull { it.requestedProfile }?.productName)
                LocationState.setAccountData(data)
                fragment.commonAccountData = data
                fragment.updateMemberListForUser()
            }
        }
    }
}
