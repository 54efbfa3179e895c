package com.fenlazo.ring.common.locator.data.sharedpreferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in [prefs] under [key]: read with [getter], written with [setter] (applied at once).
 */
class SharedPreferencesDelegate<T>(
        private val prefs: SharedPreferences,
        private val key: String,
        private val defaultValue: T,
        private val getter: (SharedPreferences, String, T) -> T,
        private val setter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getter(prefs, key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        setter(prefs.edit(), key, value).apply()
    }
}

/** A String property kept in these preferences under [key]. */
fun SharedPreferences.string(key: String, defaultValue: String): ReadWriteProperty<Any?, String> =
        SharedPreferencesDelegate(this, key, defaultValue,
                { p, k, d -> p.getString(k, d) ?: d }, SharedPreferences.Editor::putString)

/** A Boolean property kept in these preferences under [key]. */
fun SharedPreferences.boolean(key: String, defaultValue: Boolean): ReadWriteProperty<Any?, Boolean> =
        SharedPreferencesDelegate(this, key, defaultValue,
                { p, k, d -> p.getBoolean(k, d) }, SharedPreferences.Editor::putBoolean)
