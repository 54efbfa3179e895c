package com.pelvatix.familybase.locations.utils

import android.content.Context
import android.view.View
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.CommonDevice
import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel
import com.pelvatix.familybase.parent.databinding.LayoutMapWarningBinding
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Helpers of the location screens.
 */
object AppUtils {
    /** The event time that requests carry, in epoch milliseconds. */
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** Shows the "something went wrong" banner of a screen. */
    fun showWarningWindow(context: Context, warning: LayoutMapWarningBinding) {
        warning.warningWindow.visibility = View.VISIBLE
    }

    /** Checks or unchecks every place-alert recipient. */
    fun setAllRecipientsChecked(checked: Boolean) {
        LocationState.recipients.forEach { it.checked = checked }
    }

    /** A new id for an event that the app creates. */
    fun generateEventId(): String = UUID.randomUUID().toString()

    /** The account's profile with [profileId]. */
    fun getProfile(profileId: Int, data: CommonAccountData?): CommonProfile? =
        data?.profiles?.firstOrNull { it.profileId == profileId }

    /** The type of the device with [deviceId] among [devices]; empty when it is not there. */
    fun getDeviceType(deviceId: Int, devices: List<CommonDevice>?): String =
        devices?.firstOrNull { it.deviceId == deviceId.toString() }?.deviceType ?: ""

    /** Live location is the parents' feature: a child's map has none. */
    fun isLiveLocationDisabled(): Boolean = LocationState.userRole == "CHILD"

    /** [meters] in miles, to one decimal. */
    fun formatDistance(meters: Double): Double = (meters / 1609.344 * 10).roundToInt() / 10.0

    /** The member list has just been drawn: no redraw is pending. */
    fun resetState() {
        SharedViewModel.refreshRequired = false
    }

    /** The status a pick-me-up request goes to next: accepted, on my way, then arrived. */
    fun getNextStatus(status: PickMeUpStatus): PickMeUpStatus = when (status) {
        PickMeUpStatus.pickMeUpRequest -> PickMeUpStatus.pickMeUpAccepted
        PickMeUpStatus.pickMeUpAccepted -> PickMeUpStatus.pickMeUpOnMyWay
        PickMeUpStatus.pickMeUpOnMyWay -> PickMeUpStatus.pickMeUpArrived
        else -> status
    }
}
