/*
 * Carries an optional subcategory and profile id to and from a Parcel: writeToParcel writes a
 * presence flag, the subcategory's own fields and then the profile id, and CREATOR reads the same
 * sequence in the same order.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

import kotlinx.parcelize.parcelableCreator

data class AppBlockRequest(
    val subcategory: Subcategory? = null,
    val profileId: String? = null
) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag marks an absent subcategory so the reader skips it; any other value makes it
        // parse a full Subcategory next.
        if (subcategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subcategory.writeToParcel(parcel, flags)
        }
        parcel.writeString(profileId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppBlockRequest> {
            override fun createFromParcel(src: Parcel): AppBlockRequest {
                val subcategory = if (src.readInt() == 0) null else parcelableCreator<Subcategory>().createFromParcel(src)
                val profileId = src.readString()

                return AppBlockRequest(subcategory, profileId)
            }

            override fun newArray(size: Int) = arrayOfNulls<AppBlockRequest>(size)
        }
    }

}
