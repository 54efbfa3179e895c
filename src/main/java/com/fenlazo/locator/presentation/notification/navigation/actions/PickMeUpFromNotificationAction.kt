/*
 * Carries the pick-me-up id, member id, analytics type and a track-on-open flag for an opened
 * pick-me-up notification, held in a BundleArgs bundle. The secondary constructor writes the
 * values under the key constants. The delegated properties read them back by key. CREATOR restores
 * the action from a parcel through ParcelableAction.readArgs.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.navigator.BundleArgs
import com.fenlazo.ring.navigator.ParcelableAction

class PickMeUpFromNotificationAction (args: BundleArgs) : ParcelableAction<BundleArgs>(args) {

    val pickMeUpId: String by WhereUtil.bundleArgsProperty(KEY_PICKMEUP_ID, "")
    val userId: String by WhereUtil.bundleArgsProperty(KEY_USERID, "")
    val analyticsType: String by WhereUtil.bundleArgsProperty(KEY_ANAL_TYPE, "")
    /**
     * This flag is the only Boolean field and is read with false as the given default.
     * ParentPushNotificationActionHandler tracks the opened event only when it is true.
     */
    val trackWhenOpened: Boolean by WhereUtil.bundleArgsProperty(KEY_TRACK_WHEN_OPENED, false)

    /**
     * The parameter order differs from the key order: trackWhenOpened comes third here and
     * analyticsType last.
     */
    constructor(pickMeUpId: String, userId: String, trackWhenOpened:Boolean, analyticsType: String)
            : this(BundleArgs(bundleOf(
            KEY_PICKMEUP_ID to pickMeUpId,
            KEY_USERID to userId,
            KEY_ANAL_TYPE to analyticsType,
            KEY_TRACK_WHEN_OPENED to trackWhenOpened)))


    companion object {
        const val KEY_PICKMEUP_ID = "PickMeUpFromNotificationAction.args.PICKMEUP_ID"
        const val KEY_USERID = "PickMeUpFromNotificationAction.args.USERID"
        const val KEY_ANAL_TYPE = "PickMeUpFromNotificationAction.args.ANAL_TYPE"
        const val KEY_TRACK_WHEN_OPENED = "PickMeUpFromNotificationAction.args.TRACK_WHEN_OPENED"

        @JvmField
        val CREATOR : Parcelable.Creator<PickMeUpFromNotificationAction> =
                object : Parcelable.Creator<PickMeUpFromNotificationAction> {
                    override fun createFromParcel(source : Parcel)=
                            PickMeUpFromNotificationAction(ParcelableAction.readArgs(source))
                    override fun newArray(size : Int) = arrayOfNulls<PickMeUpFromNotificationAction>(size)
                }
    }
}
