/*
 * Carries one child's name, profile id and two flags, and lets them be passed in a Parcel.
 */
package com.pelvatix.familybase.locations.locationAlert.model

import android.os.Parcel
import android.os.Parcelable

data class ChildSelectionDataModel(
    var childName: String,
    var profileId: Int,
    var configScheduledAlert: Boolean = true,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Fields are written in a fixed order, with each Boolean as 1 or 0. createFromParcel must read
     * them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childName)
        parcel.writeInt(profileId)
        parcel.writeInt(if (configScheduledAlert) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildSelectionDataModel> {
        override fun createFromParcel(parcel: Parcel): ChildSelectionDataModel {
            return ChildSelectionDataModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChildSelectionDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
