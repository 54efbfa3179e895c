/*
 * Holds the error fields, status info and headers common to backend responses, and lets them cross
 * Android parcel boundaries. writeToParcel and Creator.createFromParcel must stay in lockstep:
 * three strings, a 0/1 presence flag with the ResponseInfo fields, then an entry count and
 * alternating key/value strings. responseHeader is @Transient, so Moshi leaves it out of JSON, but
 * it is still parceled.
 */
package com.pelvatix.familybase.core.data.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

/**
 * Base response which can be inherited by all responses from backend and which contains the common fields and responses.
 */
open class BaseResponse(
        @Json(name = "Error") var error: String? = null,
        @Json(name = "ErrorCode") var errorCode: String? = null,
        @Json(name = "ErrorSub") var subErrorCode: String? = null,
        @Json(name = "response") var response: ResponseInfo? = null,
        @Transient var responseHeader: HashMap<String, String> = HashMap()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseResponse> = Creator()
    }

    class Creator : Parcelable.Creator<BaseResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BaseResponse {
            val error = parcel.readString()
            val errorCode = parcel.readString()
            val subErrorCode = parcel.readString()
            // Zero means no ResponseInfo was written; otherwise its fields are read inline from
            // this same parcel.
            val responseInfo = if (parcel.readInt() == 0) null else ResponseInfo.CREATOR.createFromParcel(parcel)

            // The count written by writeToParcel; for example, 2 reads four strings in key, value
            // order.
            val size = parcel.readInt()
            // Keys and values are stored as read, even when the parcel holds nulls.
            val responseHeader = HashMap<String?, String?>(size)
            var i = 0
            while (i < size) {
                responseHeader[parcel.readString()] = parcel.readString()
                i++
            }
            return BaseResponse(error, errorCode, subErrorCode, responseInfo, responseHeader as HashMap<String, String>)
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(error)
            writeString(errorCode)
            writeString(subErrorCode)
            val info = response
            // The flag lets the reader tell an absent ResponseInfo from one holding default
            // values.
            if (info == null) writeInt(0) else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }

            // The size goes first so the reader knows how many pairs follow.
            writeInt(responseHeader.size)
            val it = responseHeader.entries.iterator()
            while (it.hasNext()) {
                val element = it.next()
                writeString(element.key)
                writeString(element.value)
            }
        }
    }
}
