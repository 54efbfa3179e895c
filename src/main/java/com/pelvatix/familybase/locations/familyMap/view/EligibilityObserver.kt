/*
 * Observer on EligibilityViewModel.eligibility. On the first Success it stores the response, as
 * Gson JSON, under "ELIGIBLE_DEVICES" in shared preferences, then removes itself.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.parent.inappsubscription.viewmodel.EligibilityViewModel
import com.pelvatix.familybase.parent.newfamilymember.model.EligibleDevicesResponse

/** Keeps the account's eligible devices, once they are known, and stops observing. */
internal class EligibilityObserver(
    private val fragment: FamilyMemberMapFragment,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val application: BaseApplication,
    private val viewModel: EligibilityViewModel
) : Observer<Resource<EligibleDevicesResponse>> {
    override fun onChanged(result: Resource<EligibleDevicesResponse>?) {
        // Results that are not a Success leave the observer attached, so a later success is still
        // stored.
        if (result !is Resource.Success) return
        // A null data value is stored as the JSON string "null".
        sharedPreferenceHelper.putString("ELIGIBLE_DEVICES", Gson().toJson(result.data))
        // After this, later emissions no longer overwrite the stored list. LiveData allows an
        // observer to remove itself inside onChanged.
        viewModel.eligibility.removeObserver(this)
    }
}
