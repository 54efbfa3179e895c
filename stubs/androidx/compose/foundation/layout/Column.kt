// Stand-in for Compose's Column and layout modifiers (see runtime/Composable.kt).
package androidx.compose.foundation.layout

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewComposition
import androidx.compose.ui.unit.Dp

/** Places its [content] one under the other. */
@Composable
fun Column(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val composition = ViewComposition.current ?: return
    val column = LinearLayout(composition.context).apply { orientation = LinearLayout.VERTICAL }
    composition.add(column, content)
    modifier.applyTo(column)
}

fun Modifier.fillMaxSize(): Modifier = then(object : Modifier {
    override fun applyTo(view: android.view.View) {
        view.layoutParams = view.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
})

fun Modifier.fillMaxWidth(): Modifier = then(object : Modifier {
    override fun applyTo(view: android.view.View) {
        view.layoutParams = view.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
    }
})

/** Space around the element (its view's margins). */
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    then(object : Modifier {
        override fun applyTo(view: android.view.View) {
            // In this stub the padding is dropped when the parent gives no margin layout params,
            // unlike Compose, where a padding modifier always takes effect.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            params.marginStart = start.toPx(view)
            params.topMargin = top.toPx(view)
            params.marginEnd = end.toPx(view)
            params.bottomMargin = bottom.toPx(view)
            view.layoutParams = params
        }
    })
