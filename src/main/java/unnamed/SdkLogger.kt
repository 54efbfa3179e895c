package unnamed

import android.util.Log

/**
 * The sensor engine's log (com.dratetec.mobilesdk): a message with its attributes and error.
 */
class SdkLogger private constructor() {
    fun log(tag: String, message: String, attributes: Map<String, Any?>, error: Throwable?) {
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        if (error == null) Log.i(tag, text) else Log.e(tag, text, error)
    }

    companion object {
        @JvmStatic
        val instance = SdkLogger()
    }
}
