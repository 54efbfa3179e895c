/*
 * Defines the argument-free action for an opened manual DHCP notification. Its CREATOR returns a
 * new instance without touching the parcel, which works because the class keeps no state.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import com.fenlazo.ring.navigator.ArglessParcelableAction

class ManualDhcpNotificationAction : ArglessParcelableAction() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualDhcpNotificationAction> {
            override fun createFromParcel(source: Parcel): ManualDhcpNotificationAction {
                return ManualDhcpNotificationAction()
            }

            override fun newArray(size: Int): Array<ManualDhcpNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
