// Stand-in for Compose's density-independent pixels (see runtime/Composable.kt).
package androidx.compose.ui.unit

import android.view.View

class Dp(val value: Float) {
    /** In pixels on [view]'s screen. */
    fun toPx(view: View): Int = (value * view.resources.displayMetrics.density + 0.5f).toInt()
}

val Int.dp: Dp get() = Dp(toFloat())
