// Stand-in for the Apptentive Kit's map helpers (apptentive-kit-android is not served).
package apptentive.com.android.util

/** The string under [key]; a missing or non-string value is an error. */
fun Map<String, Any?>.getString(key: String): String =
    this[key] as? String ?: throw IllegalArgumentException("Missing string value for key '$key'")

/** The string under [key], or null when absent. */
fun Map<String, Any?>.optString(key: String): String? = this[key] as? String
