// Stand-in for Compose's Modifier (see runtime/Composable.kt): the layout changes a composable's view takes.
package androidx.compose.ui

import android.view.View

interface Modifier {
    /** Applies this modifier's changes to [view], whose layout params its parent has given. */
    fun applyTo(view: View)

    /** This modifier, then [other]. */
    fun then(other: Modifier): Modifier = if (this === Modifier) other else object : Modifier {
        override fun applyTo(view: View) {
            this@Modifier.applyTo(view)
            other.applyTo(view)
        }
    }

    /** The empty modifier. */
    companion object : Modifier {
        override fun applyTo(view: View) {}
    }
}
