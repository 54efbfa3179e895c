/*
 * Bundles fea, action and an optional Notification into a Parcel. writeToParcel and CREATOR must
 * stay in step, because the fields are read back strictly in the order they were written.
 */
package com.pelvatix.familybase.fcm.model

import android.os.Parcel
import android.os.Parcelable

data class PcData(val fea: String?= null, val action: String?= null, val data: Notification?=null) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fea)
        dest.writeString(action)
        // A 0/1 marker comes before data so the reader knows whether a Notification payload
        // follows. A null data writes only the 0.
        if(data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PcData> {
        override fun createFromParcel(parcel: Parcel): PcData {
            val fea = parcel.readString()
            val action = parcel.readString()
            val data = if(parcel.readInt() == 0) {
                null
            } else {
                Notification.createFromParcel(parcel)
            }
            return PcData(fea, action, data)
        }

        override fun newArray(size: Int): Array<PcData?> {
            return arrayOfNulls(size)
        }
    }
}
