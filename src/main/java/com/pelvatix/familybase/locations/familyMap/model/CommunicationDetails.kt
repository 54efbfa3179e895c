/*
 * Makes a holder of five optional CommunicationChannels values Parcelable. writeToParcel handles
 * each field in declaration order: it writes an int marker, 0 for null and 1 otherwise, and then
 * writes the channel's own data only when present. CREATOR reads the same markers in the same
 * order and passes each present entry to CommunicationChannels.CREATOR. Writer and reader must
 * stay in lockstep: reordering, adding or dropping a field on one side alone shifts every later
 * read.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class CommunicationDetails(
        val locationCommunication: CommunicationChannels? = null,
        val geofenceCommunication: CommunicationChannels? = null,
        val checkinCommunication: CommunicationChannels? = null,
        val pickmeCommunication: CommunicationChannels? = null,
        val genericCommunication: CommunicationChannels? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field costs only its 0 marker, so the reader must not attempt a nested read after
        // a 0.
        if (locationCommunication == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locationCommunication.writeToParcel(parcel, flags)
        }
        if (geofenceCommunication == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geofenceCommunication.writeToParcel(parcel, flags)
        }
        if (checkinCommunication == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkinCommunication.writeToParcel(parcel, flags)
        }
        if (pickmeCommunication == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pickmeCommunication.writeToParcel(parcel, flags)
        }
        if (genericCommunication == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            genericCommunication.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommunicationDetails> {
            // Kotlin evaluates constructor arguments left to right, so each readInt and
            // createFromParcel pair consumes the marker and body of the location, geofence,
            // checkin, pickme and generic fields in turn, matching writeToParcel. Any nonzero
            // marker counts as present.
            override fun createFromParcel(parcel: Parcel) = CommunicationDetails(
                    if (parcel.readInt() == 0) null else CommunicationChannels.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CommunicationChannels.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CommunicationChannels.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CommunicationChannels.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CommunicationChannels.CREATOR.createFromParcel(parcel))

            // Only allocates an array of nulls; nothing is read here.
            override fun newArray(size: Int) = arrayOfNulls<CommunicationDetails?>(size)
        }
    }
}
