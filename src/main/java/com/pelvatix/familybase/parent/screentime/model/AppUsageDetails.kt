/*
 * Holds one app's usage figures and category identifiers and converts them to and from a Parcel.
 * writeToParcel and CREATOR.createFromParcel go through the fields in one fixed order. The
 * nullable list and Int fields get a leading 0/1 presence flag, while nullable strings rely on the
 * Parcel's own string null handling. A change to field order or flags must be made in both methods
 * at once, or every later field is read from the wrong position.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class AppUsageDetails(
    val appHourlyUsage: List<HourlyUsage>? = null,
    val description: String? = null,
    val enabled: Boolean = false,
    val name: String? = null,
    val totalTimeUsed: Int? = null,
    val category: String? = null,
    val categoryId: String? = null,
    val categoryShortName: String? = null,
    val subCategoryId: String? = null
) : BaseResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a flag, then a count, then each HourlyUsage in turn; for example,
        // two entries write 1, 2, entry, entry.
        if (appHourlyUsage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appHourlyUsage.size)
            for (appHourlyUsage in appHourlyUsage) {
                appHourlyUsage.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(description)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(name)
        // The flag keeps null distinct from 0, which a bare writeInt could not represent.
        if (totalTimeUsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalTimeUsed)
        }
        parcel.writeString(category)
        parcel.writeString(categoryId)
        parcel.writeString(categoryShortName)
        parcel.writeString(subCategoryId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppUsageDetails> {
            override fun createFromParcel(src: Parcel): AppUsageDetails {
                val appHourlyUsage: List<HourlyUsage>?
                if (src.readInt() == 0) {
                    appHourlyUsage = null
                } else {
                    val n = src.readInt()
                    appHourlyUsage = ArrayList()
                    var i = 0
                    // Reads exactly the count written earlier, so the next field, description,
                    // starts at the right position.
                    while (i != n) {
                        appHourlyUsage.add(HourlyUsage.CREATOR.createFromParcel(src))
                        i += 1
                    }
                }
                val description = src.readString()
                val enabled = src.readInt() != 0
                val name = src.readString()
                val totalTimeUsed: Int?
                if (src.readInt() == 0) {
                    totalTimeUsed = null
                } else {
                    totalTimeUsed = src.readInt()
                }
                val category = src.readString()
                val categoryId = src.readString()
                val categoryShortName = src.readString()
                val subCategoryId = src.readString()

                return AppUsageDetails(
                    appHourlyUsage,
                    description,
                    enabled,
                    name,
                    totalTimeUsed,
                    category,
                    categoryId,
                    categoryShortName,
                    subCategoryId
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AppUsageDetails>(size)
        }
    }

}
