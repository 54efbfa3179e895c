package unnamed

/**
 * Rows [start]..[end] of a sensor-engine table (com.dratetec.mobilesdk uploader).
 */
data class IndexRange(val start: Long, val end: Long)
