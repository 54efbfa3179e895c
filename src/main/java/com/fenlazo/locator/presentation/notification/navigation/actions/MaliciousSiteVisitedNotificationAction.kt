/*
 * Declares the argument-free action for an opened malicious-site notification. Since nothing is
 * stored, its CREATOR builds a new instance and leaves the parcel unread.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import com.fenlazo.ring.navigator.ArglessParcelableAction

class MaliciousSiteVisitedNotificationAction : ArglessParcelableAction() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaliciousSiteVisitedNotificationAction> {
            override fun createFromParcel(source: Parcel): MaliciousSiteVisitedNotificationAction {
                return MaliciousSiteVisitedNotificationAction()
            }

            override fun newArray(size: Int): Array<MaliciousSiteVisitedNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
