/*
 * Carries a single objectionable-alerts flag, true by default, as a Parcelable. The flag is
 * written as one int and read back through the secondary constructor, so these two steps must stay
 * in step.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class ObjectionableSettings(
    var objectionableAlerts: Boolean = true
) : BaseResponse(), Parcelable {
    /**
     * Any nonzero int reads as true, so a written 1 gives true and 0 gives false.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (objectionableAlerts) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ObjectionableSettings> {
        override fun createFromParcel(parcel: Parcel): ObjectionableSettings {
            return ObjectionableSettings(parcel)
        }

        override fun newArray(size: Int): Array<ObjectionableSettings?> {
            return arrayOfNulls(size)
        }
    }
}
