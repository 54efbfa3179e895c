/*
 * One shared Gson; getInstance returns this object, and toJson serializes through that Gson.
 */
package com.fenlazo.ring.commons.entities.json

import com.google.gson.Gson

/**
 * The app's one Gson.
 */
object Json {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun getInstance(): Json = this

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
