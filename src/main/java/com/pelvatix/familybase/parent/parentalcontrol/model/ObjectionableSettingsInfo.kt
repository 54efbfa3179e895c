/*
 * Wraps ObjectionableSettings as a Parcelable by handing both writing and reading to the nested
 * object's own parcel code. Any field added here must be written and read at the same position
 * relative to the settings.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class ObjectionableSettingsInfo(
    var settings: ObjectionableSettings
) : BaseResponse(), Parcelable {
    // The nested settings are written inline, without a class name header
    constructor(parcel: Parcel) : this(
        ObjectionableSettings.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Passes flags through unchanged; the read side in the secondary constructor goes through
        // ObjectionableSettings.CREATOR.
        settings.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ObjectionableSettingsInfo> {
        override fun createFromParcel(parcel: Parcel): ObjectionableSettingsInfo {
            return ObjectionableSettingsInfo(parcel)
        }

        override fun newArray(size: Int): Array<ObjectionableSettingsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
