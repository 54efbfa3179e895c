// Stand-in for Compose's TextAlign (see runtime/Composable.kt): where a text's lines sit.
package androidx.compose.ui.text.style

import android.view.Gravity

class TextAlign private constructor(val gravity: Int) {
    companion object {
        val Center = TextAlign(Gravity.CENTER_HORIZONTAL)
    }
}
