/*
 * Holds a response's code, description and status, and parcels them as one int followed by two
 * strings. BaseResponse writes these fields inline after its presence flag, so the order here must
 * match its reader.
 */
package com.pelvatix.familybase.core.data.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents response information such as responseCode, responseDescription, responseStatus etc.
 */
data class ResponseInfo(var responseCode: Int = 0, var responseDescription: String? = null, var responseStatus: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ResponseInfo> {
        /**
         * Reads in write order: code, description, then status; swapping the two strings would
         * silently exchange them.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseInfo(parcel.readInt(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<ResponseInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(genParcel: Parcel, genParcelFlags: Int) {
        genParcel.writeInt(responseCode)
        genParcel.writeString(responseDescription)
        genParcel.writeString(responseStatus)
    }

    override fun describeContents(): Int = 0
}
