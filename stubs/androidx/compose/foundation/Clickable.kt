// Stand-in for Compose's clickable modifier (see runtime/Composable.kt).
package androidx.compose.foundation

import android.view.View
import androidx.compose.ui.Modifier

/** Runs [onClick] when the element is tapped. */
fun Modifier.clickable(onClick: () -> Unit): Modifier = then(object : Modifier {
    override fun applyTo(view: View) {
        view.setOnClickListener { onClick() }
    }
})
