// Stand-in for Compose's ComposeView (see runtime/Composable.kt): it composes its content into plain
// Android views once it is attached to a window, and again when a LiveData that the content observes
// changes.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner

class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val composition = ViewComposition(this)

    fun setContent(content: @Composable () -> Unit) {
        composition.content = content
        if (isAttachedToWindow) composition.compose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        composition.compose()
    }
}

/** The composition of one ComposeView: the view group that composables add their views to, and the data it observes. */
class ViewComposition internal constructor(private val view: ComposeView) {
    internal var content: (@Composable () -> Unit)? = null
    val context: Context get() = view.context
    private var parent: ViewGroup = view
    private val observed = mutableSetOf<LiveData<*>>()
    private var pending = false

    internal fun compose() {
        val content = content ?: return
        pending = false
        view.removeAllViews()
        val outer = current
        current = this
        try {
            content()
        } finally {
            current = outer
        }
    }

    /** Adds [child] to the view being composed; its [children] are composed into it. */
    fun <V : View> add(child: V, children: (() -> Unit)? = null): V {
        parent.addView(child)
        if (children != null) {
            val outer = parent
            parent = child as ViewGroup
            try {
                children()
            } finally {
                parent = outer
            }
        }
        return child
    }

    /** Composes the view again, once, after [data] changes while the screen showing the view is started. */
    internal fun observe(data: LiveData<*>) {
        val owner = view.findViewTreeLifecycleOwner() ?: return
        if (!observed.add(data)) return
        data.observe(owner) {
            if (!pending) {
                pending = true
                view.post { if (pending) compose() }
            }
        }
    }

    companion object {
        /** The composition that is running now, on the main thread. */
        var current: ViewComposition? = null
            internal set
    }
}
