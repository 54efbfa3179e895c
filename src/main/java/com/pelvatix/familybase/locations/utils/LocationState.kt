package com.pelvatix.familybase.locations.utils

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.pelvatix.familybase.dashboard.model.CommonAccountData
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

    /** True when the family map must fetch its data again. */
    var refreshRequired: Boolean = false

    /** The members the family map shows, as it last loaded them. */
    var memberInfoList: MutableList<MemberInfo> = mutableListOf()

    /** The signed-in account: its profiles, and which of them is the signed-in one. */
    val commonAccountData = MutableLiveData<CommonAccountData>()
    var accountId: Int = -1
    var profileId: Int = -1

    /** The signed-in profile's name, and the id of its first device (-1 while unknown). */
    var userNickName: String = ""
    var deviceId: Int = -1

    /** Each family member as the family's members are fetched again: the screens showing one move it. */
    val memberUpdates = MutableLiveData<MemberInfo>()

    /** Product (plan) of the signed-in profile. */
    var productName: String? = null

    /** When the family map last fetched the members' locations, and whether it ever did. */
    var lastFetchTime: Long = 0L
    var hasFetchedData: Boolean = false

    /** The map type chosen on the family map (MAP_SETTINGS_MAP_VIEW, _SATELLITE_VIEW or _COMBINATION_VIEW). */
    var mapSettings: String? = null

    /** Whom the signed-in member shares its location with ("all" for always). */
    var locationSharingOption: String? = null

    /** Takes the account: its id, its profiles as place-alert recipients, and the signed-in (requested) profile's id, role, name and device. */
    fun setAccountData(data: CommonAccountData) {
        commonAccountData.value = data
        accountId = data.accountId ?: -1
        recipients = (listOf(Recipient(0, "Everyone")) + data.profiles.mapNotNull { p -> p.profileId?.let { Recipient(it, p.profileName ?: "") } }).toMutableList()
        data.profiles.firstOrNull { it.requestedProfile }?.let { profile ->
            profileId = profile.profileId ?: -1
            profile.profileRole?.let { userRole = it }
            userNickName = profile.profileName ?: ""
            deviceId = profile.devices?.firstOrNull()?.deviceId?.toIntOrNull() ?: -1
        }
    }

    /**
     * Takes the members the map shows as the family's members; the signed-in one becomes the
     * current user, and [selected] (when given) the selected member. With [replace], the map's own
     * list is replaced too.
     */
    fun processMemberList(list: List<MemberInfo>, replace: Boolean, selected: MemberInfo?) {
        familyMembers = list.toMutableList()
        if (replace) memberInfoList = list.toMutableList()
        list.firstOrNull { it.profileId == profileId }?.let { currentUser.value = it }
        selected?.let { selectedMember.value = it }
    }

    /** When the running live location request started (elapsed realtime); 0 while none runs. */
    var liveLocationStartTime: Long = 0L
}
