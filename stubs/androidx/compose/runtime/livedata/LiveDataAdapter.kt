// Stand-in for Compose's runtime-livedata (see runtime/Composable.kt).
package androidx.compose.runtime.livedata

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ViewComposition
import androidx.lifecycle.LiveData

/**
 * The LiveData's value ([initial] until it has one). The view being composed observes it for the
 * lifecycle of the screen that shows the view, and is composed again on each change.
 */
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    ViewComposition.current?.observe(this)
    val current: R = value ?: initial
    return object : State<R> {
        override val value: R = current
    }
}
