/*
 * Holds one reset record (optional ids, a name, an hour count and two long times) and lets Android
 * pass it between components as a Parcel. writeToParcel writes each nullable number as a presence
 * flag, 0 for absent or 1 followed by the value, while cname goes straight through writeString.
 * Creator.createFromParcel reads the fields back in the same order, so the two methods must change
 * together.
 */
package com.pelvatix.familybase.dashboard.model

import android.os.Parcel
import android.os.Parcelable

data class Reset911Data(
    val cdid: Int? = null,
    val cname: String? = null,
    val cpid: Int? = null,
    val rstInHrs: Int? = null,
    val rtime: Long? = null,
    var endEventTime: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For cdid = 5 the parcel gets 1 then 5; for null it gets only 0, so the reader uses the
        // flag to decide whether a value follows.
        if (cdid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cdid)
        }
        out.writeString(cname)
        if (cpid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cpid)
        }

        if (rstInHrs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rstInHrs)
        }

        if (rtime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(rtime)
        }

        if (endEventTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // endEventTime is a var, so it is not smart-cast after the null check and needs the
            // explicit assertion.
            out.writeLong(endEventTime!!)
        }
    }

    class Creator : Parcelable.Creator<Reset911Data> {
        /**
         * Kotlin evaluates these arguments top to bottom, which matches the write order field by
         * field.
         */
        override fun createFromParcel(source: Parcel): Reset911Data = Reset911Data(
            cdid = if (source.readInt() == 0) null else source.readInt(),
            cname = source.readString(),
            cpid = if (source.readInt() == 0) null else source.readInt(),
            rstInHrs = if (source.readInt() == 0) null else source.readInt(),
            rtime = if (source.readInt() == 0) null else source.readLong(),
            endEventTime = if (source.readInt() == 0) null else source.readLong(),
        )

        override fun newArray(size: Int): Array<Reset911Data?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reset911Data> = Creator()
    }
}
