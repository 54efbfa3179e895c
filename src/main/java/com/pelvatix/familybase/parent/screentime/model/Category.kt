/*
 * Describes one category with its usage totals and app list, and flattens it to a Parcel and back.
 * Each nullable Int and the list are written as a 0/1 presence flag followed by the value. CREATOR
 * reads name, totalTimeUsed, totalApps and apps in exactly that order.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val name: String? = null,
    val totalTimeUsed: Int? = null,
    val totalApps: Int? = null,
    var apps: List<App>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This is declared outside the constructor, so it is neither parceled nor part of equals,
     * hashCode or copy, and a Category rebuilt from a Parcel always starts with false.
     */
    var expand = false

    override fun writeToParcel(src: Parcel, flags: Int) {
        src.writeString(name)
        if (totalTimeUsed == null) {
            src.writeInt(0)
        } else {
            src.writeInt(1)
            src.writeInt(totalTimeUsed)
        }
        if (totalApps == null) {
            src.writeInt(0)
        } else {
            src.writeInt(1)
            src.writeInt(totalApps)
        }
        if (apps == null) {
            src.writeInt(0)
        } else {
            src.writeInt(1)
            // Because apps is a var, it cannot be smart-cast after the null check and is re-read
            // with !!, and the loop variable shadows the property.
            src.writeInt(apps!!.size)
            for (apps in apps!!) {
                apps.writeToParcel(src, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(src: Parcel): Category {
                val name = src.readString()
                val totalTimeUsed: Int?
                if (src.readInt() == 0) {
                    totalTimeUsed = null
                } else {
                    totalTimeUsed = src.readInt()
                }
                val totalApps: Int?
                if (src.readInt() == 0) {
                    totalApps = null
                } else {
                    totalApps = src.readInt()
                }
                val apps: List<App>?
                if (src.readInt() == 0) {
                    apps = null
                } else {
                    val n = src.readInt()
                    apps = ArrayList()
                    var i = 0
                    while (i != n) {
                        apps.add(App.CREATOR.createFromParcel(src))
                        i += 1
                    }
                }

                return Category(name, totalTimeUsed, totalApps, apps)
            }

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
