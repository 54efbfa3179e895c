package unnamed

/**
 * Reads loosely typed config values (com.dratetec.mobilesdk).
 */
object ValueUtils {
    /** true/false from a Boolean, a "true"/"false" string or a number (non-zero is true); else null. */
    @JvmStatic
    fun toBooleanOrNull(value: Any?): Boolean? = when (value) {
        is Boolean -> value
        is String -> value.lowercase().toBooleanStrictOrNull()
        is Number -> value.toInt() != 0
        else -> null
    }
}
