/*
 * Parcelable data class for one entry of the parent's notification list, so it can travel in a
 * Bundle or Intent. writeToParcel and CREATOR must keep the same field order. The payload travels
 * between them as Gson JSON.
 */
package com.pelvatix.familybase.familyprofiles.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson

import com.pelvatix.familybase.fcm.model.PushPubnubPayload

/**
 * One notification of the parent's list: whom it is about (tpid, the child's profile id), what it
 * says and the push payload it came with.
 */
data class ObjNotificationViewInfo(
    val transactionId: String? = null,
    val tpid: Int? = null,
    val title: String? = null,
    val date: String? = null,
    val status: String? = null,
    val requestTimestamp: Long? = null,
    val payload: PushPubnubPayload? = null
) : Parcelable {

    /**
     * Nothing here holds a file descriptor, so no content flags are set.
     */
    override fun describeContents() = 0

    /** The payload travels as JSON. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel; a new field goes in the
        // same place in both.
        out.writeString(transactionId)
        // writeValue keeps null for Int? and Long?, so a missing tpid or timestamp reads back as
        // null.
        out.writeValue(tpid)
        out.writeString(title)
        out.writeString(date)
        out.writeString(status)
        out.writeValue(requestTimestamp)
        // A null payload writes a null string, which createFromParcel reads back as a null
        // payload.
        out.writeString(payload?.let { Gson().toJson(it) })
    }

    /**
     * A companion named CREATOR makes Kotlin emit the static CREATOR field that the Parcel API
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<ObjNotificationViewInfo> {
        /**
         * Reads the fields in write order; readValue returns the boxed value or null.
         */
        override fun createFromParcel(parcel: Parcel) = ObjNotificationViewInfo(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readString()?.let { Gson().fromJson(it, PushPubnubPayload::class.java) }
        )

        override fun newArray(size: Int): Array<ObjNotificationViewInfo?> = arrayOfNulls(size)
    }
}
