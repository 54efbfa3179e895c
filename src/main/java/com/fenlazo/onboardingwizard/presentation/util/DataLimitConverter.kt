/*
 * Converts an integer limit setting into display text and a numeric network value using one
 * mapping: 7 to 11 subtract 3, 12 means unlimited, and every other value is halved plus 0.5.
 */
package com.fenlazo.onboardingwizard.presentation.util

import android.content.Context
import com.fenlazo.onboardingwizard.R

object DataLimitConverter {

  private fun getDisplayValue(value: Int): String {
    // Halves and adds 0.5, so 5 gives 3.0 and 6 gives 3.5.
    val res = value.toDouble() / 2 + 0.5
    return when {
      // Odd inputs always land on a whole number, so 5 shows "3" while 6 keeps "3.5".
      value % 2 == 1 -> res.toInt().toString()
      else -> res.toString()
    }
  }

  /**
   *  Filter/Sort value     Data Limit
   *  7                     4
   *  8                     5
   *  9                     6
   *  10                    7
   *  11                    8
   *  12                    Unlimited
   *  other                 value / 2 + 0.5
   **/
  fun getDataLimitText(context: Context, limit: Int): String {
    return when {
      limit == 12 -> "Unlimited"
      // Within this band, 9 shows 6.
      7 <= limit && 11 >= limit -> {
        context.getString(R.string.onboarding_data_limit_customize_value).format(limit - 3)
      }
      else -> {
        context.getString(R.string.onboarding_data_limit_customize_value)
                .format(getDisplayValue(limit))
      }
    }
  }

  fun getNetworkUpdateDataLimit(limit: Int): Double {
    return when {
      // 12 is sent as Double.MAX_VALUE, the numeric counterpart of the "Unlimited" text.
      limit == 12 -> Double.MAX_VALUE
      7 <= limit && 11 >= limit -> (limit - 3).toDouble()
      else -> limit.toDouble() / 2 + 0.5
    }
  }
}
