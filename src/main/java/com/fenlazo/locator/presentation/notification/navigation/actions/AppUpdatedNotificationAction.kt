/*
 * Defines the argument-free action for an opened app-update notification. Its CREATOR rebuilds it
 * without reading the parcel, because the action holds no state to restore.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import com.fenlazo.ring.navigator.ArglessParcelableAction

class AppUpdatedNotificationAction : ArglessParcelableAction() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppUpdatedNotificationAction> {
            override fun createFromParcel(source: Parcel): AppUpdatedNotificationAction {
                return AppUpdatedNotificationAction()
            }

            override fun newArray(size: Int): Array<AppUpdatedNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
