package com.fenlazo.locator.dagger

import android.content.res.Resources

/**
 * The app's resources for presenters and services, which hold no Context of their own.
 */
interface ResourceProvider {
    /** The string, formatted with the arguments when any are given. */
    fun getString(id: Int, vararg args: Any?): String

    /** The plural form for the quantity, which is also its format argument. */
    fun getQuantityString(id: Int, quantity: Int): String

    fun getDimenAsPixel(id: Int): Int

    val resources: Resources
}
