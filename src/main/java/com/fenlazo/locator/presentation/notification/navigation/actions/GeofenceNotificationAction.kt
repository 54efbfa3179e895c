/*
 * Carries the member id, display name, place id and geofence event id for an opened geofence
 * notification, held in a BundleArgs bundle. The secondary constructor writes the four strings
 * under the key constants. The delegated properties read them back by the same keys. CREATOR
 * rebuilds the action from a parcel through ParcelableAction.readArgs. Writer and readers must
 * therefore share the keys, or a restored action loses its values.
 */
package com.fenlazo.locator.presentation.notification.navigation.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.navigator.BundleArgs
import com.fenlazo.ring.navigator.ParcelableAction

class GeofenceNotificationAction (args: BundleArgs) : ParcelableAction<BundleArgs>(args) {

    val userId: String by WhereUtil.bundleArgsProperty(KEY_USER_ID, "")
    val displayName: String by WhereUtil.bundleArgsProperty(KEY_DISPLAY_NAME, "")
    val placeId: String by WhereUtil.bundleArgsProperty(KEY_PLACE_ID, "")
    val geofenceEventId: String by WhereUtil.bundleArgsProperty(KEY_GEOFENCE_EVENT_ID, "")

    constructor(userId: String, displayName: String, placeId: String, geofenceEventId: String)
            : this(BundleArgs(bundleOf(
                KEY_USER_ID to userId,
                KEY_DISPLAY_NAME to displayName,
                KEY_PLACE_ID to placeId,
                KEY_GEOFENCE_EVENT_ID to geofenceEventId)))


    companion object {
        const val KEY_USER_ID = "GeofenceNotificationAction.args.USER_ID"
        const val KEY_DISPLAY_NAME = "GeofenceNotificationAction.args.DISPLAY_NAME"
        const val KEY_PLACE_ID = "GeofenceNotificationAction.args.PLACE_ID"
        const val KEY_GEOFENCE_EVENT_ID = "GeofenceNotificationAction.args.GEOFENCE_EVENT_ID"

        @JvmField
        val CREATOR : Parcelable.Creator<GeofenceNotificationAction> =
                object : Parcelable.Creator<GeofenceNotificationAction> {
                    // Goes through the primary constructor, so a restored action reads its fields
                    // from the bundle as it was parcelled.
                    override fun createFromParcel(source : Parcel)=GeofenceNotificationAction(ParcelableAction.readArgs(source))
                    override fun newArray(size : Int) = arrayOfNulls<GeofenceNotificationAction>(size)
                }
    }
}
