/*
 * Wraps a list of Profile entries as a response and parcels it as a count followed by each Profile
 * written in turn.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class Insight(
    val profiles: List<Profile>
) : BaseResponse() {
    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) {
            Profile.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(profiles.size)
        profiles.forEach { profile ->
            profile.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Insight> {
        override fun createFromParcel(parcel: Parcel): Insight {
            return Insight(parcel)
        }

        override fun newArray(size: Int): Array<Insight?> {
            return arrayOfNulls(size)
        }
    }
}
