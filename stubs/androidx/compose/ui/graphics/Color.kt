// Stand-in for Compose's Color (see runtime/Composable.kt): an ARGB colour.
package androidx.compose.ui.graphics

class Color internal constructor(val argb: Int) {
    companion object {
        val Red = Color(0xFFFF0000)
    }
}

/** The colour of the ARGB value [color] (0xAARRGGBB). */
fun Color(color: Long): Color = Color(color.toInt())
