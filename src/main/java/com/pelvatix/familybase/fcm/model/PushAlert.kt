/*
 * Carries a notification title and body across a Parcel as two nullable strings, written and read
 * back in the same order.
 */
package com.pelvatix.familybase.fcm.model

import android.os.Parcel
import android.os.Parcelable

data class PushAlert(val title:String? = null,var body:String? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<PushAlert> {
        override fun createFromParcel(parcel: Parcel): PushAlert {
            // Arguments are evaluated left to right, so the first string read becomes title,
            // matching writeToParcel.
            return PushAlert(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PushAlert?> {
            return arrayOfNulls(size)
        }
    }
}
