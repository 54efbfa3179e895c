package com.fenlazo.ring.navigator

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * An action that can travel in an intent (a notification's pending intent). Its args are written
 * to the parcel; each subclass has a CREATOR that reads them back with [readArgs].
 */
abstract class ParcelableAction<out A : ParcelableAction.Args>(args: A) : Action<A>(args), Parcelable {

    /** Arguments that can be parcelled. */
    abstract class Args : Action.Args(), Parcelable {
        override fun describeContents() = 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(args, flags)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <A : Args> readArgs(parcel: Parcel): A = parcel.readParcelable<Args>(Args::class.java.classLoader) as A
    }
}

/** Arguments kept in a Bundle. */
class BundleArgs(val bundle: Bundle) : ParcelableAction.Args() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(bundle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BundleArgs> {
            override fun createFromParcel(source: Parcel) = BundleArgs(source.readBundle(BundleArgs::class.java.classLoader) ?: Bundle())
            override fun newArray(size: Int) = arrayOfNulls<BundleArgs>(size)
        }
    }
}

/** A parcelable action without arguments. */
abstract class ArglessParcelableAction : ParcelableAction<BundleArgs>(BundleArgs(Bundle()))
