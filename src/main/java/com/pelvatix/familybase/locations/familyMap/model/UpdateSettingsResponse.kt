/*
 * Response holding a single integer status code, parcelled as one int read back by its Creator.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class UpdateSettingsResponse(
    val statusCode: Int
): BaseResponse() {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<UpdateSettingsResponse> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {

        // The parcel layout is just this int: writing 200 makes the Creator build a response with
        // status code 200.
        writeInt(statusCode)
    }

    class Creator : Parcelable.Creator<UpdateSettingsResponse> {

        override fun createFromParcel(parcel: Parcel): UpdateSettingsResponse =
            UpdateSettingsResponse(parcel.readInt())

        override fun newArray(size: Int): Array<UpdateSettingsResponse?> = arrayOfNulls(size)
    }
}
