/*
 * Formats accuracy and place-radius distances as localized strings. The default locale, through
 * WhereUtil.isMetric, picks metric or imperial units. Accuracy switches from meters or yards to
 * kilometers or miles at one whole unit, showing the larger unit to one decimal.
 */
package com.fenlazo.locator.presentation.util

import android.annotation.SuppressLint
import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import java.text.DecimalFormat
import java.util.Locale

internal object LengthUnitsHelper {

    fun formatAccuracy(accuracyMeters: Int, context: Context): String {
        @SuppressLint("ConstantLocale")
        val systemLocale = Locale.getDefault()

        var distance = ""

        if (WhereUtil.isMetric(systemLocale)) {
            // Example: 1430 m gives 1.43 km, then 14.3 tenths, which rounds to 14 and then 1.4,
            // shown as "1.4" with plural quantity 1.
            val accuracyKmFloat = accuracyMeters.toDouble() / 1_000.0
            val accuracyKmFormatted = accuracyKmFloat.roundToTenth()

            // The unrounded value decides the unit, so 999 m stays in meters.
            distance = if (accuracyKmFloat >= 1) {
                context.resources.getQuantityString(
                        R.plurals.kilometers_placeholder,
                        WhereUtil.roundToInt(accuracyKmFormatted),
                        formatDecimal(accuracyKmFormatted)
                )
            } else {
                context.resources.getQuantityString(
                        R.plurals.meters_placeholder,
                        accuracyMeters,
                        accuracyMeters
                )
            }
        } else {
            // convert meters to yards
            val accuracyYards = accuracyMeters.toYards().toInt()
            // Example: 2000 m times 1.0936 is 2187.2 yards, truncated to 2187, which is 1.2426
            // miles and is shown as "1.2".
            val accuracyMilesFloat = accuracyYards.toDouble() / 1_760.0
            val accuracyMilesFormatted = accuracyMilesFloat.roundToTenth()

            distance = if (accuracyMilesFloat >= 1) {
                context.resources.getQuantityString(
                        R.plurals.miles_placeholder,
                        WhereUtil.roundToInt(accuracyMilesFormatted),
                        formatDecimal(accuracyMilesFormatted)
                )
            } else {
                context.resources.getQuantityString(
                        R.plurals.yards_placeholder,
                        accuracyYards,
                        accuracyYards
                )
            }
        }

        return context.getString(
            R.string.family_member_accuracy,
            distance
        )
    }

    fun formatRadius(radiusMeters: Int, context: Context): String {
        @SuppressLint("ConstantLocale")
        val systemLocale = Locale.getDefault()

        return if (WhereUtil.isMetric(systemLocale)) {
            context.getString(R.string.place_radius_meters, radiusMeters)
        } else {
            // convert meters to yards
            val radiusYards = (radiusMeters * 1.0936).toInt()
            context.getString(R.string.place_radius_yards, radiusYards)
        }
    }

    private fun Double.roundToTenth(): Double {
        return WhereUtil.roundToInt(this * 10) / 10.0
    }

    private fun formatDecimal(value: Double): String {
        // The pattern drops a trailing zero, so 2.0 prints as "2". The decimal separator follows
        // the default locale.
        val df = DecimalFormat("#.#")
        return df.format(value)
    }

    private fun Int.toYards() = this * 1.0936
}
