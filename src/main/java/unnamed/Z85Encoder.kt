package unnamed

import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Shortens numbers before the sensor engine packs them into its Z85 upload text
 * (com.dratetec.mobilesdk): fixed-point and bfloat-style rounding, so that fewer characters carry them.
 */
class Z85Encoder {
    /** [value] rounded to [fractionBits] binary fraction digits. */
    fun encodeFixedFloat(value: Float, fractionBits: Int): Double {
        val scale = 2.0.pow(fractionBits)
        return (value * scale).roundToLong() / scale
    }

    /** A whole number as the encoder's numeric type. */
    fun encodeNumeric(value: Long): Double = value.toDouble()

    /** [value] rounded to [mantissaBits] significant binary digits. */
    fun encodeBfloat(value: Double, mantissaBits: Int): Double {
        if (value == 0.0 || value.isNaN() || value.isInfinite()) return value
        val exponent = Math.getExponent(value)
        val scale = 2.0.pow(mantissaBits - 1 - exponent)
        return (value * scale).roundToLong() / scale
    }
}
