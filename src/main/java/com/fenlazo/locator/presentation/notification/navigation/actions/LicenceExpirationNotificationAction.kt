/*
 * Defines the argument-free action for a licence-expiration notification. Because there is no
 * state, its CREATOR returns a new instance without reading from the parcel.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import com.fenlazo.ring.navigator.ArglessParcelableAction

class LicenceExpirationNotificationAction : ArglessParcelableAction() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LicenceExpirationNotificationAction> {
            override fun createFromParcel(source: Parcel): LicenceExpirationNotificationAction {
                return LicenceExpirationNotificationAction()
            }

            override fun newArray(size: Int): Array<LicenceExpirationNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
