/*
 * Bundles a list of schedules with a status code and a remaining-schedules count, and makes the
 * whole response Parcelable. Each schedule is written inline through its own writeToParcel.
 * Reading rebuilds the schedules one by one with ParentalControlSchedule.CREATOR before reading
 * the two trailing ints.
 */
package com.pelvatix.familybase.parent.timerestrictions.model

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.familybase.core.data.response.BaseResponse

data class ParentalControlScheduleGetResponse(
    val schedules: List<ParentalControlSchedule>,
    val statusCode: Int,
    val maxRemainingSchedulesCount: Int
) : BaseResponse() {
    /**
     * The layout is the count, then each schedule's fields, then statusCode and
     * maxRemainingSchedulesCount; two schedules give 2, two schedule blocks, and then the two
     * ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size-prefixed list of schedules
        out.writeInt(schedules.size)
        for (schedule in schedules) {
            schedule.writeToParcel(out, flags)
        }
        out.writeInt(statusCode)
        out.writeInt(maxRemainingSchedulesCount)
    }

    class Creator : Parcelable.Creator<ParentalControlScheduleGetResponse> {
        override fun createFromParcel(parcel: Parcel): ParentalControlScheduleGetResponse {
            val size = parcel.readInt()
            val schedules = ArrayList<ParentalControlSchedule>(size)
            // Reads exactly size schedules, and each read consumes that schedule's fields; a size
            // of 0 skips the loop.
            for (i in 0 until size) {
                schedules.add(ParentalControlSchedule.CREATOR.createFromParcel(parcel))
            }
            // These two ints come after all the schedule blocks because the writer puts them
            // there.
            val statusCode = parcel.readInt()
            val maxRemainingSchedulesCount = parcel.readInt()
            return ParentalControlScheduleGetResponse(schedules, statusCode, maxRemainingSchedulesCount)
        }

        override fun newArray(size: Int): Array<ParentalControlScheduleGetResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentalControlScheduleGetResponse> = Creator()
    }
}
