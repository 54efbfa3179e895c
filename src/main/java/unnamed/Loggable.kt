package unnamed

/**
 * Marks sensor-engine records that are also written to the SDK log (com.dratetec.mobilesdk).
 */
interface Loggable
