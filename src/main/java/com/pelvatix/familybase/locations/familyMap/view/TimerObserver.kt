/*
 * One observer class serves two sources, chosen by id. Id 1 handles a check-in answer. Every other
 * id re-enables the refresh button, but only when true arrives.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.Observer
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.core.data.Resource

/** The family map's observers (R8 lambda group): 1 a check-in's outcome, 0 the refresh button's time out. */
internal class TimerObserver(private val fragment: FamilyMemberMapFragment, private val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            1 -> {
                // Values that are not a Resource are ignored, and any Resource other than Success
                // counts as a failure.
                if (value !is Resource<*>) return
                val success = value is Resource.Success<*>
                // The cast throws ClassCastException if the application is of any other type.
                if (success) (fragment.application as VerizonSmartApplication).checkInTime = System.currentTimeMillis()
                fragment.showCheckInResult(success)
                fragment.updateCheckInButton()
            }
            else -> if (value == true) fragment.binding?.inMapLayout?.ivRefresh?.isEnabled = true
        }
    }
}
