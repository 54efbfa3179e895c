package unnamed

/**
 * Marks the sensor engine's tuple records (com.dratetec.mobilesdk).
 */
interface TupleMarker
