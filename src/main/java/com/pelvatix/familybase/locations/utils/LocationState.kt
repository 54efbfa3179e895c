package com.pelvatix.familybase.locations.utils

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.geoFencingAlert.model.Recipient

/**
 * State that the location screens and services share while the app runs.
 */
object LocationState {
    /** Device model sent with the location requests. */
    val model: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** Page size of the scheduled location alert requests. */
    var pageSize: Int = 20

    /** Event filter and time range of the child's history request. */
    var historyFilter: String = "location"
    var historyRange: String = "7d"

    /** Last detected activity ("walking, 90") or why activity recognition does not run. */
    var activityStatus: String = ""

    /** True while the device moves, so its location is streamed live. */
    var liveLocationStatus: Boolean = false

    /** The family member the map and the place screens are centred on. */
    val selectedMember = MutableLiveData<MemberInfo>()

    /** Who gets a place alert: the first entry stands for everyone, the others are the profiles. */
    var recipients: MutableList<Recipient> = mutableListOf()

    /** The saved places (location events) last fetched. */
    var dashboardEvent: DashboardEvent? = null

    /** Event type of the place events this user saves. */
    var eventType: String? = "location"

    /** Role of the signed-in profile ("PARENT" or "CHILD"). */
    var userRole: String = "PARENT"

    /** The signed-in member, once the family's members are loaded. */
    val currentUser = MutableLiveData<MemberInfo>()

    /** The family's members as the map last loaded them. */
    var familyMembers: MutableList<MemberInfo> = mutableListOf()

    /** True once the live location screen has been opened. */
    var liveLocationOpened: Boolean = false

    /** True when the family map must fetch its data again; the screens over it close instead. */
    var refreshRequired: Boolean = false

    /** When the running live location request started (elapsed realtime); 0 while none runs. */
    var liveLocationStartTime: Long = 0L
}
