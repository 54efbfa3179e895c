/*
 * Check-in click handler. It reads the stored id token, disables the button and records the tap
 * time on the application. It then sends a checkIn Event for LocationState's profile, inside a
 * DashboardEvent for LocationState's account, through the shared view model's repository.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelvatix.familybase.VerizonSmartApplication
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.utils.AppUtils
import com.pelvatix.familybase.locations.utils.LocationState
import kotlinx.coroutines.launch

/** A child's check-in button: tells the family that it checks in now. */
internal class CheckInClickListener(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a stored token the tap does nothing, and the button stays enabled.
        val token = fragment.sharedPref.getString("id_token") ?: return
        // Disabling stops repeat taps from sending more check-ins; nothing here enables the button
        // again.
        v.isEnabled = false
        // the time the check-in screens count their check-in button's rest from
        (fragment.application as VerizonSmartApplication).lastCheckInTime = System.currentTimeMillis()
        // eventType and messageType are both "checkIn"; AppUtils supplies a fresh event id and the
        // current time.
        val event = Event(
            profileId = LocationState.profileId, eventType = "checkIn", messageType = "checkIn",
            eventId = AppUtils.generateEventId(), eventDateTime = AppUtils.getCurrentTime()
        )
        // lifecycleScope cancels the request if the fragment is destroyed first.
        fragment.lifecycleScope.launch {
            fragment.sharedViewModel.repository.checkIn(
                fragment.retrofit, token, DashboardEvent(accountId = LocationState.accountId, events = mutableListOf(event))
            )
        }
    }
}
