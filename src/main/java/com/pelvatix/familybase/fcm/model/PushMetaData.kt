/*
 * Holds push-message identifiers and flags, which Gson maps from JSON through the SerializedName
 * keys, and moves them across a Parcel. writeToParcel and createFromParcel share one field order,
 * so any added field must go in at the same place in both.
 */
package com.pelvatix.familybase.fcm.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName are matched by Gson under their own names.
 */
data class PushMetaData(@SerializedName("x-fp-identifier-accountid") val account_id:String?= null,
                        @SerializedName("x-transaction-id") val transaction_id:String?= null,
                        @SerializedName("x-fp-identifier-profileid") val profile_id:String?= null,
                        val requestTimeEpoch:Long? = null,val notificationType:String?=null,
                        val isSilent:Boolean):Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(account_id)
        dest.writeString(transaction_id)
        dest.writeString(profile_id)
        // The nullable Long is written as a presence int followed by the value. A null writes just
        // 0, and 42L writes 1 and then 42.
        if(requestTimeEpoch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(requestTimeEpoch)
        }
        dest.writeString(notificationType)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if(isSilent) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PushMetaData> {
        override fun createFromParcel(parcel: Parcel): PushMetaData {
            val account_id = parcel.readString()
            val transaction_id = parcel.readString()
            val profile_id = parcel.readString()
            val requestTimeEpoch = if(parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val notificationType =  parcel.readString()
            val isSilent = parcel.readInt() != 0
            return PushMetaData(account_id,transaction_id,profile_id,requestTimeEpoch, notificationType,isSilent)
        }

        override fun newArray(size: Int): Array<PushMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
