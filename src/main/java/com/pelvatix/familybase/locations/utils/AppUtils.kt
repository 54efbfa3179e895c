package com.pelvatix.familybase.locations.utils

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.dashboard.model.CommonAccountData
import com.pelvatix.familybase.dashboard.model.CommonDevice
import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel
import com.pelvatix.familybase.parent.databinding.BoundaryAlertLimitBannerBinding
import com.pelvatix.familybase.parent.databinding.LayoutMapWarningBinding
import java.util.UUID
import java.util.concurrent.TimeUnit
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

    /** Shows a screen's warning banner. */
    fun showWarningBanner(context: Context, banner: BoundaryAlertLimitBannerBinding) {
        banner.root.visibility = View.VISIBLE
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

    /** What the family map last stored of [member]'s other device (from that device's location events); null when nothing. */
    fun getSecondDeviceInfo(member: MemberInfo, context: Context): MemberInfo? =
        getMemberList((context.applicationContext as BaseApplication).sharedPreferenceHelper)
            .firstOrNull { it.profileId == member.profileId }?.secondDeviceInfo

    /** How long ago [elapsedMillis] is, in words ("5 min ago"). */
    fun getElapsedTime(context: Context, elapsedMillis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
        return when {
            minutes < 1 -> context.getString(R.string.elapsed_just_now_fb32)
            minutes < 60 -> context.getString(R.string.elapsed_minutes_fb32, minutes)
            minutes < 24 * 60 -> context.getString(R.string.elapsed_hours_fb32, minutes / 60)
            else -> context.getString(R.string.elapsed_days_fb32, minutes / (24 * 60))
        }
    }

    /** A member moved while the family map was not shown: it draws its member list again on its next resume. */
    fun notifyLocationUpdated() {
        SharedViewModel.refreshRequired = true
    }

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

/** The family's members as the family map last stored them; none when it has not. */
fun getMemberList(preferences: SharedPreferenceHelper): MutableList<MemberInfo> =
    preferences.getMemberList()?.let { Gson().fromJson<MutableList<MemberInfo>>(it, object : TypeToken<MutableList<MemberInfo>>() {}.type) }
        ?: mutableListOf()
