/*
 * Holds one parental control schedule and lets it cross Android process or component boundaries as
 * a Parcelable. writeToParcel flattens every property into the parcel in constructor order, and
 * the nested Creator rebuilds the object by reading the same values back positionally. No field
 * names or lengths are stored, so the writer and reader must agree on order exactly.
 */
package com.pelvatix.familybase.parent.timerestrictions.model

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.familybase.core.data.response.BaseResponse

data class ParentalControlSchedule(
    val alertOn: Boolean,
    val blockContent: Boolean,
    val createdAt: String?,
    val days: List<String>,
    val endTime: String,
    val filterId: String?,
    val name: String,
    val profileId: Int,
    val scheduleId: String?,
    val scheduleType: String,
    val startTime: String,
    val timezone: String,
    val updatedAt: String?,
    val notifyMember: Int?,
) : BaseResponse() {
    /**
     * The write order must match the argument order in createFromParcel, or every later value is
     * read into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (alertOn) 1 else 0)
        out.writeInt(if (blockContent) 1 else 0)
        out.writeString(createdAt)
        out.writeStringList(days)
        out.writeString(endTime)
        out.writeString(filterId)
        out.writeString(name)
        out.writeInt(profileId)
        out.writeString(scheduleId)
        out.writeString(scheduleType)
        out.writeString(startTime)
        out.writeString(timezone)
        out.writeString(updatedAt)
        // Presence flag, followed by the value when present
        val notifyMember = this.notifyMember
        // For example, null writes a single 0, while 5 writes 1 and then 5; the reader consumes
        // the second int only after a non-zero flag.
        if (notifyMember == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(notifyMember)
        }
    }

    class Creator : Parcelable.Creator<ParentalControlSchedule> {
        /**
         * Arguments are read in the same positions they were written; the !! calls cover non-null
         * properties, so a null in those slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = ParentalControlSchedule(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<ParentalControlSchedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentalControlSchedule> = Creator()
    }
}
