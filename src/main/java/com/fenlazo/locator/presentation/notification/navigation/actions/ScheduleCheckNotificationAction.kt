/*
 * Navigation action for a tapped schedule-check notification. It keeps the member's user id and
 * display name in a BundleArgs bundle under fixed keys. The secondary constructor packs the two
 * strings, and the delegated properties read them back, with an empty string passed as each
 * default. CREATOR rebuilds the action from a parcel through ParcelableAction.readArgs.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.navigator.BundleArgs
import com.fenlazo.ring.navigator.ParcelableAction

/**
 * Tap on a schedule check notification: the member whose check it was.
 */
class ScheduleCheckNotificationAction (args: BundleArgs) : ParcelableAction<BundleArgs>(args) {

    val userId: String by WhereUtil.bundleArgsProperty(KEY_USER_ID, "")
    val displayName: String by WhereUtil.bundleArgsProperty(KEY_DISPLAY_NAME, "")

    constructor(userId: String, displayName: String)
            : this(BundleArgs(bundleOf(
                KEY_USER_ID to userId,
                KEY_DISPLAY_NAME to displayName)))

    companion object {
        // Keys carry the class name as a prefix, which keeps them apart from other actions' keys.
        const val KEY_USER_ID = "ScheduleCheckNotificationAction.args.USER_ID"
        const val KEY_DISPLAY_NAME = "ScheduleCheckNotificationAction.args.DISPLAY_NAME"

        @JvmField
        val CREATOR : Parcelable.Creator<ScheduleCheckNotificationAction> =
                object : Parcelable.Creator<ScheduleCheckNotificationAction> {
                    // The bundle is read back with ParcelableAction.readArgs and handed to the
                    // primary constructor, so a parcelled action keeps its user id and display
                    // name.
                    override fun createFromParcel(source : Parcel)=ScheduleCheckNotificationAction(ParcelableAction.readArgs(source))
                    override fun newArray(size : Int) = arrayOfNulls<ScheduleCheckNotificationAction>(size)
                }
    }
}
