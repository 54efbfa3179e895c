package com.fenlazo.ring.common.locator.data.stores

import android.content.SharedPreferences
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory

/**
 * This class store all information about pick me details status in shared preference
 */
object ChildPickMeUpStatePrefererences {

    /**
     * This is fetched from the factory on every access, not held in a field.
     */
    private val pickMeUpSharePref: SharedPreferences
        get() {
            return SharedPreferencesFactory.getInstance().getPreferences(SharedPreferencesFactory.PreferenceFile.PickMeUpStateStore)
        }

    /**
     * Canceled pick me up
     */
    fun updateCanceledPickMeUpId(pickupId: String) {
        WhereUtil.edit(pickMeUpSharePref) { editor -> editor.putString(CANCELED_PICK_ME_UP_ID, pickupId) }
    }

    /**
     * Latest pick me up
     */
    fun updateLastPickMeUpId(pickupId: String) {
        WhereUtil.edit(pickMeUpSharePref) { editor -> editor.putString(LAST_PICK_ME_UP_ID, pickupId) }
    }

    /**
     * Latest shown pick me up
     */
    fun updateLastShownPickMeUpId(pickupId: String) {
        WhereUtil.edit(pickMeUpSharePref) { editor -> editor.putString(LAST_SHOWN_PICK_ME_UP_ID, pickupId) }
    }




    /**
     * The canceled pick me up id. Will return "" if the id does not exist
     */
    fun getCanceledPickMeUpId() = WhereUtil.getString(pickMeUpSharePref, CANCELED_PICK_ME_UP_ID, DEFAULT_PICK_ME_UP_ID)

    /**
     * The last pick me up id. Will return "" if the id does not exist
     */
    fun getLastPickMeUpId() = WhereUtil.getString(pickMeUpSharePref, LAST_PICK_ME_UP_ID, DEFAULT_PICK_ME_UP_ID)

    /**
     * The last shown pick me up id. Will return "" if the id does not exist
     */
    fun getLastShownPickMeUpId() = WhereUtil.getString(pickMeUpSharePref, LAST_SHOWN_PICK_ME_UP_ID, DEFAULT_PICK_ME_UP_ID)


    /**
     * The canceled pick me id. Will return "" if the id does not exist
     */
    fun getCanceledUserPickMeUpId(userId: String?): String {
        // String.format turns a null userId into "null". All null-user calls share
        // "key_canceled_user_pick_me_up_id_null".
        val key = String.format(CANCELED_USER_PICK_ME_UP_ID, userId)
        return WhereUtil.getString(pickMeUpSharePref, key, DEFAULT_PICK_ME_UP_ID)
    }

    /**
     * The last shown pick me id. Will return "" if the id does not exist
     */
    fun getLastShownUserPickMeUpId(userId: String?): String {
        val key = String.format(LAST_SHOWN_USER_PICK_ME_UP_ID, userId)
        return WhereUtil.getString(pickMeUpSharePref, key, DEFAULT_PICK_ME_UP_ID)
    }

    /**
     * Expired pick me up, stored as the user's canceled pick me up id
     */
    fun updateExpiredPickUpId(pickupId: String, userId: String?) {
        // This writes the same per-user key that getCanceledUserPickMeUpId reads. An expired id is
        // returned there as the canceled one.
        val key = String.format(CANCELED_USER_PICK_ME_UP_ID, userId)
        WhereUtil.edit(pickMeUpSharePref) { editor -> editor.putString(key, pickupId) }
    }

    /**
     * Latest shown dialog
     */
    fun updateLastShownPickUpDialog(pickupId: String, userId: String?) {
        val key = String.format(LAST_SHOWN_USER_PICK_ME_UP_ID, userId)
        WhereUtil.edit(pickMeUpSharePref) { editor -> editor.putString(key, pickupId) }
    }

    /**
     * These three keys are global and separate from the per-user keys below. Writing one never
     * touches a user's entry.
     */
    private const val LAST_PICK_ME_UP_ID = "key_last_pick_me_up_id"
    private const val CANCELED_PICK_ME_UP_ID = "key_canceled_pick_me_up_id"
    private const val LAST_SHOWN_PICK_ME_UP_ID = "key_last_shown_pick_me_up_id"

    /**
     * A stored empty id can't be told apart from an id that was never stored.
     */
    private const val DEFAULT_PICK_ME_UP_ID = ""


    private const val LAST_SHOWN_USER_PICK_ME_UP_ID = "key_last_shown_user_pick_me_up_id_%s"
    private const val CANCELED_USER_PICK_ME_UP_ID = "key_canceled_user_pick_me_up_id_%s"

}
