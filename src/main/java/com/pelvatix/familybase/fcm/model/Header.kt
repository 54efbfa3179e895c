/*
 * Parcels a header holding an optional number, two optional strings and an optional list of
 * optional ints. createFromParcel reads the fields back in the order writeToParcel wrote them.
 */
package com.pelvatix.familybase.fcm.model

import android.os.Parcel
import android.os.Parcelable

data class Header(
	val nid: Int? = null,
	val aid: String? = null,
	val pid: String? = null,
	val dids: List<Int?>? = listOf()
):Parcelable{
	override fun describeContents(): Int { return 0 }

	override fun writeToParcel(out: Parcel, flags: Int){ with(out){
		if(nid==null) writeInt(0) else { writeInt(1); writeInt(nid) }
		writeString(aid)
		writeString(pid)
		// The list gets a presence flag, then its size, then a flag and value for each element:
		// listOf(5, null) writes 1, 2, 1, 5, 0. Reading rebuilds it as an ArrayList and keeps the
		// null element.
		if(dids==null) writeInt(0) else{
			writeInt(1)
			writeInt(dids.size)
			for(v in dids){
				if(v==null) writeInt(0) else { writeInt(1); writeInt(v) }
			}
		}
	}}

	companion object CREATOR : Parcelable.Creator<Header> {
		override fun createFromParcel(parcel: Parcel): Header {
			return with(parcel) {
				val nid = if(readInt()==0) null else readInt()
				val aid = readString()
				val pid = readString()
				val dids = if(readInt()==0) null else {
					val count = readInt()
					ArrayList<Int?>(count).apply {
						for (i in 0 until count)
							add(if(readInt()==0) null else readInt())
					}
				}
				Header(nid,aid,pid,dids)
			}
		}
		override fun newArray(size: Int): Array<Header?> = arrayOfNulls(size)
	}
}
