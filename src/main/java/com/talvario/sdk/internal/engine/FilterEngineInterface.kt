package com.talvario.sdk.internal.engine

/**
 * The filter engine that takes the recorded tuples as JSON: single tuples and list entries under
 * their tuple name, and locations.
 */
interface FilterEngineInterface {
    fun pushJSON(name: String, json: String)

    fun pushJSONListEntry(name: String, json: String)

    fun pushLocationAsJSON(json: String, isGPS: Boolean)
}
