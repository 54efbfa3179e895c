package com.talvario.sdk

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvario.sdk.util.TagUtils

/**
 * Tracks which companion tags are near the phone. Each appearance or disappearance is sent as a
 * local [ACTION_TAG_PRESENCE] broadcast carrying the tag's address and whether it is present.
 */
internal class TagController private constructor(private val context: Context) {
    private val presentTags = mutableSetOf<String>()

    @Synchronized
    fun deviceAppeared(address: String) {
        presentTags += address
        send(address, true)
    }

    @Synchronized
    fun deviceDisappeared(address: String) {
        presentTags -= address
        send(address, false)
    }

    private fun send(address: String, present: Boolean) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(ACTION_TAG_PRESENCE).putExtra(EXTRA_ADDRESS, address).putExtra(EXTRA_PRESENT, present)
        )
    }

    companion object {
        const val ACTION_TAG_PRESENCE = "com.talvario.sdk.action.TAG_PRESENCE"
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_PRESENT = "present"

        private var instance: TagController? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): TagController {
            if (instance == null) {
                instance = TagController(context.applicationContext)
            }
            return instance!!
        }

        /**
         * Manufacturer data for the BT5 scan UUIDs the server configured ("bt5_scan_uuids").
         */
        @JvmStatic
        fun getBt5ScanUuids(context: Context, caller: String): List<ByteArray> {
            val uuids = context.getSharedPreferences(InternalConfiguration.PREFS, Context.MODE_PRIVATE)
                .getStringSet("bt5_scan_uuids", emptySet())!!
            CLog.d("TagController", "$caller: ${uuids.size} BT5 scan UUIDs")
            return uuids.sorted().map { TagUtils.getManufactureData(it) }
        }
    }
}
