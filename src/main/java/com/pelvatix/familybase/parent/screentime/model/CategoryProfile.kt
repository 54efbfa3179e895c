/*
 * Holds one profile's per-category usage, hourly usage, update time, totals and a DNS flag, and
 * turns it into an Android Parcel and back. The Parcel constructor and writeToParcel must walk the
 * fields in the same order with the same encoding. CREATOR hands each incoming parcel to that
 * constructor.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class CategoryProfile(
    val categories: List<Category>?,
    val hourlyUsage: List<HourlyUsage>?,
    val lastUpdatedTime: String?,
    val profileId: String?,
    val totalApps: Int?,
    val totalTime: Int?,
    val totalTimeForWeek: Int?,
    val isDnsData: Boolean?
) : BaseResponse() {
    /**
     * Reads fields in declaration order. Each nullable list or number starts with a flag int: 0
     * means null, and anything else means a value follows. A list also carries its size, so a
     * two-item categories list arrives as 1, 2 and then two Category records. The until range is
     * built once, so the size is read a single time before the elements.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<Category>().apply {
            for (i in 0 until parcel.readInt()) {
                add(Category.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<HourlyUsage>().apply {
            for (i in 0 until parcel.readInt()) {
                add(HourlyUsage.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else (parcel.readInt()!=0)
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
        // requires.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryProfile> {
            override fun createFromParcel(parcel: Parcel): CategoryProfile {
                return CategoryProfile(parcel)
            }

            override fun newArray(size: Int): Array<CategoryProfile?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the exact mirror of the Parcel constructor. Adding, removing or reordering a field on
     * one side without the other shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            if(categories == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(categories.size)
                for(category in categories){
                    category.writeToParcel(parcel,flags)
                }
            }
            if(hourlyUsage == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(hourlyUsage.size)
                for(usage in hourlyUsage){
                    usage.writeToParcel(parcel,flags)
                }
            }
            // Strings need no flag because writeString and readString carry null themselves.
            writeString(lastUpdatedTime)
            writeString(profileId)
            if(totalApps == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(totalApps)
            }

            if(totalTime == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(totalTime)
            }

            if(totalTimeForWeek == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(totalTimeForWeek)
            }

            // A Boolean takes two ints, the presence flag and then 1 or 0, so true is written as
            // 1, 1 and false as 1, 0.
            if(isDnsData == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if(isDnsData) 1 else 0)
            }
        }
    }
}
