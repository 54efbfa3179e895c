/*
 * Parcelable navigation action carrying an optional intent Uri and a source string inside a
 * bundle. The secondary constructor writes both keys, the bundleArg delegates read them back, and
 * CREATOR rebuilds the action from a parcel through ParcelableAction.readArgs.
 */
package com.fenlazo.locator.presentation.splash.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.navigator.BundleArgs
import com.fenlazo.ring.navigator.ParcelableAction

/**
 * Child splash view action
 */
internal class ChildSplashAction : ParcelableAction<BundleArgs> {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChildSplashAction> {
            override fun createFromParcel(parcel: Parcel): ChildSplashAction {
                // The cast throws ClassCastException if the parcel holds args of another type.
                return ChildSplashAction(
                        ParcelableAction.readArgs(parcel) as BundleArgs
                )
            }

            override fun newArray(size: Int): Array<ChildSplashAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    private val sourceProperty = WhereUtil.bundleArg("ChildSplashAction.args.SOURCE", "")

    private val intentDataProperty = WhereUtil.bundleArg("ChildSplashAction.args.INTENT_DATA", null as? Uri?)

    val source by sourceProperty

    val intentData by intentDataProperty

    constructor(args: BundleArgs) : super(args)

    /**
     * Writes intentData and source under the same keys that intentDataProperty and sourceProperty
     * read back; a null source reads back as the empty string.
     */
    constructor(intentData: Uri? = null,
                source: String? = null) : this(args = BundleArgs(Bundle().apply {
        putParcelable("ChildSplashAction.args.INTENT_DATA", intentData)
        putString("ChildSplashAction.args.SOURCE", source ?: "")
    }))
}
