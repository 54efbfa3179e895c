// Stand-in for Compose Material's Text and Divider (see runtime/Composable.kt).
package androidx.compose.material

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewComposition
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/**
 * This stub's Text takes only text, modifier, color and alignment; Compose's Text also accepts
 * font, size, style and more.
 */
@Composable
fun Text(text: String, modifier: Modifier = Modifier, color: Color? = null, textAlign: TextAlign? = null) {
    val composition = ViewComposition.current ?: return
    val view = composition.add(TextView(composition.context))
    view.text = text
    color?.let { view.setTextColor(it.argb) }
    textAlign?.let { view.gravity = it.gravity }
    modifier.applyTo(view)
}

/** A horizontal line across the width, [thickness] high. */
@Composable
fun Divider(modifier: Modifier = Modifier, color: Color, thickness: Dp) {
    val composition = ViewComposition.current ?: return
    val view = composition.add(View(composition.context))
    view.setBackgroundColor(color.argb)
    view.layoutParams = view.layoutParams.apply { height = thickness.toPx(view) }
    modifier.applyTo(view)
}
