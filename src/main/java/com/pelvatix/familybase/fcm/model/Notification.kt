/*
 * Wraps a single optional string, dohUrl, and moves it through an Android Parcel as one written
 * and read string.
 */
package com.pelvatix.familybase.fcm.model

import android.os.Parcel
import android.os.Parcelable

data class Notification (
	val dohUrl: String? = null
):Parcelable{
	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) = with(out){ writeString(dohUrl) }

	companion object CREATOR : Parcelable.Creator<Notification> {
		/**
		 * Reads back the only value writeToParcel writes, so a null dohUrl comes back as null.
		 */
		override fun createFromParcel(parcel: Parcel) = with(parcel) { Notification(readString()) }
		override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
	}
}
