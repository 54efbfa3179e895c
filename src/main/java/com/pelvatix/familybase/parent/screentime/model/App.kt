package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One app (or website) of a screen-time category: its name, the minutes it was used and the
 * content-filter subcategory it belongs to.
 */
data class App(
    val name: String? = null,
    val totalTimeUsed: Int = 0,
    val subCategoryId: String = "0"
) : Parcelable {

    /** Whether the parent can block the app (it belongs to a content-filter subcategory). */
    var canBeBlocked: Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(totalTimeUsed)
        dest.writeString(subCategoryId)
    }

    companion object CREATOR : Parcelable.Creator<App> {
        override fun createFromParcel(parcel: Parcel) = App(parcel.readString(), parcel.readInt(), parcel.readString() ?: "0")
        override fun newArray(size: Int): Array<App?> = arrayOfNulls(size)
    }
}
