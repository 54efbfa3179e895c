// Stand-in for the Apptentive Kit's logger (apptentive-kit-android is not served): writes to the platform log.
package apptentive.com.android.util

object Log {
    @JvmStatic
    fun i(tag: LogTag, message: String) {
        android.util.Log.i(tag.name, message)
    }

    @JvmStatic
    fun d(tag: LogTag, message: String) {
        android.util.Log.d(tag.name, message)
    }
}

data class LogTag(val name: String)

object LogTags {
    @JvmField
    val navigation = LogTag("NAVIGATION")
}
