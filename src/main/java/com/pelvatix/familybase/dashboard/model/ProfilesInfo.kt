/*
 * Holds the fields of one profile, including its devices, and flattens them into an Android Parcel
 * so the object can cross component boundaries. writeToParcel writes the device count, then each
 * device, then every scalar field in a fixed order. CREATOR reads the values back in exactly that
 * order and passes them to the constructor. Nullable Ints carry a presence flag and Booleans are
 * stored as 0 or 1 ints, so any added or reordered field must change both methods the same way.
 */
package com.pelvatix.familybase.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ProfilesInfo constructor(
        var devices: List<DevicesInfo> = listOf(),
        var profileId: Int? = null,
        var profileImage: String? = null,
        var profileName: String? = null,
        var profileRole: String? = null,
        var profileStatus: String? = null,
        var productName: String? = null,
        var timeZone: String? = null,
        var requestedProfile: Boolean = false,
        var productId: Int? = null,
        var age: String? = null,
        var profileUuid: String? = null,
        var appConsent: String? = null,
        var isSelected: Boolean = false,
        var transitionStatus: String? = null,
        var termsAcceptedDate: String? = null,
        var localyticsUuid: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The count goes first so the reader knows how many device records follow; two devices
        // write 2 and then two device records.
        writeInt(devices.size)
        for (device in devices) {
            device.writeToParcel(out, flags)
        }
        // A nullable Int is stored as a flag and then the value: null writes a single 0, while 7
        // writes 1 and then 7.
        if (profileId == null) writeInt(0) else {
            writeInt(1)
            writeInt(profileId!!)
        }
        writeString(profileImage)
        writeString(profileName)
        writeString(profileRole)
        writeString(profileStatus)
        writeString(productName)
        writeString(timeZone)
        // Parcel has no plain boolean write here, so true becomes 1 and false becomes 0.
        writeInt(if (requestedProfile) 1 else 0)
        if (productId == null) writeInt(0) else {
            writeInt(1)
            writeInt(productId!!)
        }
        writeString(age)
        writeString(profileUuid)
        writeString(appConsent)
        writeInt(if (isSelected) 1 else 0)
        writeString(transitionStatus)
        writeString(termsAcceptedDate)
        writeString(localyticsUuid)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android's Parcelable loading
         * looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilesInfo> = object : Parcelable.Creator<ProfilesInfo> {
            override fun createFromParcel(source: Parcel) = with(source) {
                val devices = ArrayList<DevicesInfo>().apply {
                    // The range 1..n is empty when n is 0, so an empty list reads no device
                    // records; each device consumes its own bytes before the profile fields are
                    // read.
                    for (i in  1..readInt()) {
                        add(DevicesInfo.CREATOR.createFromParcel(source))
                    }
                }
                // Reads must match the write order in writeToParcel exactly, or every later field
                // shifts onto the wrong value.
                val profileId = if (readInt() == 0) null else readInt()
                val profileImage = readString()
                val profileName = readString()
                val profileRole = readString()
                val profileStatus = readString()
                val productName = readString()
                val timeZone = readString()
                val requestedProfile = readInt() != 0
                // This is the same flag-then-value scheme as profileId, with the test written the
                // other way round.
                val productId = if (readInt() != 0) readInt() else null
                val age = readString()
                val profileUuid = readString()
                val appConsent = readString()
                val isSelected = readInt() != 0
                val transitionStatus = readString()
                val termsAcceptedDate = readString()
                val localyticsUuid = readString()
                ProfilesInfo(devices, profileId, profileImage,
                    profileName, profileRole, profileStatus, productName,
                    timeZone, requestedProfile, productId, age, profileUuid,
                    appConsent, isSelected, transitionStatus, termsAcceptedDate, localyticsUuid)
            }

            override fun newArray(size: Int): Array<ProfilesInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
