/*
 * Three navigation directions, one per screen the family map can open. Each one gives its
 * destination id and a new Bundle of its arguments, with each value stored under its property's
 * own name. A place passes its Event, a member passes its profile id, nickname and pick-me-up
 * flag, and a request passes its full status details.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.parent.R

/** The family map's directions (Safe-Args form). A saved place opens the place screen. */
data class EventDetailsDirection(val event: Event, val navTag: String) : NavDirections {
    override fun getActionId(): Int = R.id.geoFencingFragment
    /**
     * The bundle is built fresh on every call, so it always holds the values the direction was
     * created with.
     */
    override fun getArguments(): Bundle = Bundle().apply {
            putParcelable("event", event)
            putString("navTag", navTag)
        }
}

/** A member opens its profile. */
data class MemberDetailsDirection(val profileId: Int, val nickName: String, val isPickMeUpAvailable: Boolean) : NavDirections {
    override fun getActionId(): Int = R.id.childProfileFragment
    override fun getArguments(): Bundle = Bundle().apply {
            putInt("profileId", profileId)
            putString("nickName", nickName)
            putBoolean("isPickMeUpAvailable", isPickMeUpAvailable)
        }
}

/** A pick-me-up request opens its way to the child. */
data class PickMeUpNavigationDirection(val pickMeUpStatusDetails: PickMeUpStatusDetails) : NavDirections {
    override fun getActionId(): Int = R.id.pickMeUpNavigationFragment
    /**
     * PickMeUpStatusDetails has to be Parcelable, or putParcelable would not compile.
     */
    override fun getArguments(): Bundle = Bundle().apply { putParcelable("pickMeUpStatusDetails", pickMeUpStatusDetails) }
}
