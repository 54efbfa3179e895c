/*
 * Decides whether a user shares location with admins or with everyone, using that user's own
 * member entry in the group.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.GroupAndUser
import com.fenlazo.ring.commons.entities.LocationSharingSetting
import io.reactivex.functions.Function

object IsParentSharingLocation : Function<GroupAndUser, Boolean> {

    /**
     * These are the settings that make apply return true; any other setting makes it return false.
     */
    private val INVALID_LOCATION_SHARING_SETTINGS = WhereUtil.listOf(
            LocationSharingSetting.SHARE_WITH_ADMINS, LocationSharingSetting.SHARE_WITH_ALL)

    override fun apply(groupAndUser: GroupAndUser): Boolean {
        val user = groupAndUser.user
        val group = groupAndUser.group
        // first throws NoSuchElementException when the group has no member entry whose userId
        // matches the user.
        return group.members.first { it.userId == user.id }.let {
            INVALID_LOCATION_SHARING_SETTINGS.contains(it.locationSharingSetting)
        }
    }
}
