/*
 * Parcelable holder for a pick-me-up request's status, with optional nickname, request time and
 * event plus a parent contact number, for passing between Android components.
 */
package com.pelvatix.familybase.locations.pickMeUp.model

import android.os.Parcelable
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickMeUpStatusDetails(
    var pickMeUpStatus: PickMeUpStatus,
    val nickName: String? = null,
    var parentContactNumber: String = "",
    var requestTime: Long? = null,
    val event: Event? = null
) : Parcelable
