/*
 * Holds a button's state until the timer ends, then enables the button when location is on and
 * fine location permission is granted, and disables it otherwise.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.Manifest
import android.os.CountDownTimer

import androidx.appcompat.widget.AppCompatButton

import com.pelvatix.familybase.locations.utils.hasPermission
import com.pelvatix.familybase.locations.utils.isLocationEnabled

/**
 * When finished, enables [button] only if location is enabled and fine location permission is granted
 */
class ButtonEnableCountDownTimer(
    seconds:Long,
    val button: AppCompatButton?,
   private val fragment: FamilyMemberMapFragment
): CountDownTimer(seconds,seconds){
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // requireContext throws if the fragment is detached when the timer finishes, and a null
        // button makes this a no-op.
        button?.isEnabled = fragment.requireContext().isLocationEnabled &&
                fragment.requireContext().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
