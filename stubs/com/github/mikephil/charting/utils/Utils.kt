// Stand-in for MPAndroidChart's Utils (the library is not served): the dp-to-pixel conversion the app calls.
package com.github.mikephil.charting.utils

import android.content.res.Resources

object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
