/*
 * Holds one crash event record of nullable fields and moves it through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and createFromParcel reads them back in
 * that same order, so any field added or moved must change in both places.
 */
package com.pelvatix.familybase.fcm.model

import android.os.Parcel
import android.os.Parcelable

data class CrashData (
	val feature: String? = null,
	val action: String? = null,
	val accountId: Int? = null,
	val profileId: Int? = null,
	val deviceId: Int? = null,
	val lat: Double? = null,
	val lon: Double? = null,
	val eventDate: Long? = null
):Parcelable{
	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) = with(out){
		writeString(feature)
		writeString(action)
		// Each nullable number is written as a presence flag, 0 for null or 1 followed by the
		// value: accountId 7 writes 1 then 7, and null writes only 0.
		if(accountId==null) writeInt(0) else { writeInt(1); writeInt(accountId) }
		if(profileId==null) writeInt(0) else { writeInt(1); writeInt(profileId) }
		if(deviceId==null) writeInt(0) else { writeInt(1); writeInt(deviceId) }
		if(lat==null) writeInt(0) else { writeInt(1); writeDouble(lat) }
		if(lon==null) writeInt(0) else { writeInt(1); writeDouble(lon) }
		if(eventDate==null) writeInt(0) else { writeInt(1); writeLong(eventDate) }
	}

	companion object CREATOR : Parcelable.Creator<CrashData> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			CrashData(
				readString(),
				readString(),
				if(readInt()==0) null else readInt(),
				if(readInt()==0) null else readInt(),
				if(readInt()==0) null else readInt(),
				if(readInt()==0) null else readDouble(),
				if(readInt()==0) null else readDouble(),
				if(readInt()==0) null else readLong()
			)
		}
		override fun newArray(size: Int): Array<CrashData?> = arrayOfNulls(size)
	}
}
