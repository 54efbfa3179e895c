package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import com.fenlazo.ring.navigator.ArglessParcelableAction

/**
 * Tap on a scout (router) connection status notification.
 * Carries no arguments, so parcelling stores no state and createFromParcel ignores source.
 */
class ScoutConnectionStatusNotificationAction : ArglessParcelableAction() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScoutConnectionStatusNotificationAction> {
            override fun createFromParcel(source: Parcel): ScoutConnectionStatusNotificationAction {
                return ScoutConnectionStatusNotificationAction()
            }

            override fun newArray(size: Int): Array<ScoutConnectionStatusNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
