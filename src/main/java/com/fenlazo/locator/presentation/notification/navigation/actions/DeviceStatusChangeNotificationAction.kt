/*
 * Declares the argument-free action for an opened device-status notification. Because the class
 * has no fields, its CREATOR ignores the parcel and returns a fresh instance.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import com.fenlazo.ring.navigator.ArglessParcelableAction

class DeviceStatusChangeNotificationAction : ArglessParcelableAction() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceStatusChangeNotificationAction> {
            override fun createFromParcel(source: Parcel): DeviceStatusChangeNotificationAction {
                return DeviceStatusChangeNotificationAction()
            }

            override fun newArray(size: Int): Array<DeviceStatusChangeNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
