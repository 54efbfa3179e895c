/*
 * Wraps one Bundle, a new one unless given, and each put returns this builder so that calls chain.
 * build returns that same Bundle, not a copy.
 */
package com.fenlazo.ring.common.locator.util

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds a Bundle of controller arguments step by step.
 */
class BundleBuilder(private val bundle: Bundle = Bundle()) {

    fun putString(key: String, value: String?) = apply { bundle.putString(key, value) }

    fun putInt(key: String, value: Int) = apply { bundle.putInt(key, value) }

    fun putBoolean(key: String, value: Boolean) = apply { bundle.putBoolean(key, value) }

    /** Puts a value of any of the kinds a Bundle holds; throws for another kind. */
    fun put(key: String, value: Any?) = apply {
        // Order matters here. A Bundle is itself Parcelable, so it has to be tested before
        // Parcelable. String and the boxed numbers and Boolean are Serializable, so the earlier
        // branches keep them as typed entries. An object that is both Parcelable and Serializable
        // is stored as Parcelable.
        when (value) {
            // null is stored as a null String, so the key is present and reads back as null.
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Can't put ${value.javaClass.name} in a Bundle")
        }
    }

    fun build(): Bundle = bundle

    companion object {
        @JvmStatic
        fun create(): BundleBuilder = BundleBuilder()
    }
}
