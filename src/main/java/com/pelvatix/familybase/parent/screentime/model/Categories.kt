/*
 * Wraps an optional list of CategoryProfile and flattens it to a Parcel and back by writing a
 * presence flag, the element count and then each profile, with CREATOR reading them back in that
 * order.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class Categories(
    val profiles: List<CategoryProfile>?
) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes flag 1 and count 0 and comes back as an empty list, not null; only
        // a null list writes the single 0.
        if (profiles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profiles.size)
            for (profiles in profiles) {
                profiles.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Categories> {
            override fun createFromParcel(src: Parcel): Categories {
                val profiles: List<CategoryProfile>?
                if (src.readInt() == 0) {
                    profiles = null
                } else {
                    val n = src.readInt()
                    profiles = ArrayList()
                    var i = 0
                    while (i != n) {
                        profiles.add(CategoryProfile.CREATOR.createFromParcel(src))
                        i += 1
                    }
                }

                return Categories(profiles)
            }

            override fun newArray(size: Int) = arrayOfNulls<Categories>(size)
        }
    }

}
