/*
 * Holds one profile's category list, update time, percentage change with its direction, total time
 * and DNS flag, and parcels them field by field in a fixed order. An extension on category lists
 * returns a copy with the category named other moved to the end.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

data class Profile(
    val categories: List<Category>?,
    val lastUpdatedTime: String?,
    val percentageChange: String?,
    val percentageIncreased: Boolean?,
    val profileId: String?,
    val totalTime: Int?,
    val isDnsData: Boolean?
) :Parcelable {
    /**
     * Uses the same flag scheme as writeToParcel, where a leading 0 means null. Reads must follow
     * the write order exactly, including profileId sitting between the percentageIncreased flag
     * and totalTime.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else mutableListOf<Category>().apply {
            for(i in 0 until parcel.readInt()){
                this += Category.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()==0) null else (parcel.readInt()!=0),
        parcel.readString(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else (parcel.readInt()!=0)
    )

    /**
     * A null list, Int or Boolean writes a single 0. A present one writes 1 followed by the size
     * and the items, the int, or 1/0.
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
            writeString(lastUpdatedTime)
            writeString(percentageChange)
            if(percentageIncreased == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if (percentageIncreased) 1 else 0)
            }

            writeString(profileId)
            if(totalTime == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(totalTime)
            }
            if(isDnsData == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if (isDnsData) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Returns a new list and leaves the receiver unchanged; an empty receiver yields an empty list.
 */
fun List<Category>.moveOthersCategoryToLast(): List<Category> {
    var sortedList = mutableListOf<Category>()
    if (this.isNotEmpty()) {
        sortedList = this.toMutableList()
        val lastIndex = sortedList.size-1

        // Moves only the first category whose name equals other ignoring case, and skips null
        // names. Example: [Games, Other, Social] becomes [Games, Social] after removeAt(1), and
        // inserting Other at index 2 gives [Games, Social, Other].
        for ((index, category) in sortedList.withIndex()) {
            category.name?.let {
                if (it.equals("other", true)) {
                    sortedList.removeAt(index)
                    // If the match was already last, lastIndex equals the shrunken size, so the
                    // category is appended back in place.
                    sortedList.add(lastIndex, category)
                    // Returning at once stops the loop from iterating further over the list it
                    // just changed. With no match, the copy comes back in its original order.
                    return sortedList
                }
            }
        }
    }

    return sortedList
}
