package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The usage graph of calls or texts. The Ring screens use its [GraphType] to say which usage a
 * card or tab is about.
 */
class CompoundGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The usage a graph shows; LOADING while its data is on the way. */
    enum class GraphType { CALLS, TEXTS, LOADING }
}
