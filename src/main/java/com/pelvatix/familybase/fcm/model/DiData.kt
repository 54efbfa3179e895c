/*
 * Carries a record of nullable strings, ids and a passenger flag through an Android Parcel.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.pelvatix.familybase.fcm.model

import android.os.Parcel
import android.os.Parcelable

data class DiData (
	val feature: String? = null,
	val action: String? = null,
	val driveId: String? = null,
	val accountId: Int? = null,
	val profileId: Int? = null,
	val deviceId: Int? = null,
	val passenger: Boolean? = null
):Parcelable{
	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) = with(out){
		writeString(feature)
		writeString(action)
		writeString(driveId)
		if(accountId==null) writeInt(0) else { writeInt(1); writeInt(accountId) }
		if(profileId==null) writeInt(0) else { writeInt(1); writeInt(profileId) }
		if(deviceId==null) writeInt(0) else { writeInt(1); writeInt(deviceId) }
		// passenger takes a presence flag and then 1 for true or 0 for false: true writes 1, 1,
		// false writes 1, 0, and null writes only 0.
		if(passenger == null) writeInt(0) else{
			writeInt(1)
			writeInt(if(passenger) 1 else 0)
		}
	}

	companion object CREATOR : Parcelable.Creator<DiData> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			DiData(
				readString(),
				readString(),
				readString(),
				if(readInt()==0) null else readInt(),
				if(readInt()==0) null else readInt(),
				if(readInt()==0) null else readInt(),
				if(readInt()==0) null else (readInt()!=0)
			)
		}
		override fun newArray(size: Int): Array<DiData?> = arrayOfNulls(size)
	}
}
