// Stand-in for Compose's LazyColumn (see runtime/Composable.kt): it composes all its items at once, one
// under the other.
package androidx.compose.foundation.lazy

import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewComposition

/** The items that a LazyColumn's content adds. */
class LazyListScope internal constructor() {
    internal val items = mutableListOf<@Composable () -> Unit>()
}

/** Adds a row for each of [items], composed by [itemContent]. */
fun <T> LazyListScope.items(items: List<T>, itemContent: @Composable LazyItemScope.(item: T) -> Unit) {
    val scope = object : LazyItemScope {}
    for (item in items) this.items.add { scope.itemContent(item) }
}

@Composable
fun LazyColumn(modifier: Modifier = Modifier, content: LazyListScope.() -> Unit) {
    val composition = ViewComposition.current ?: return
    val scope = LazyListScope().apply(content)
    val column = LinearLayout(composition.context).apply { orientation = LinearLayout.VERTICAL }
    composition.add(column) { scope.items.forEach { it() } }
    modifier.applyTo(column)
}
