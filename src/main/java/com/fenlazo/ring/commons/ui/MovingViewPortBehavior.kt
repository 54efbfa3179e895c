package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Follows the view it depends on (a bottom sheet) and tells the listeners where the free part of
 * the screen (the view port above it) now ends.
 */
class MovingViewPortBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
        CoordinatorLayout.Behavior<View>(context, attrs) {

    /** Told the new bottom of the view port and how far it moved. */
    interface ViewPortChangeListener {
        fun onViewPortChanged(y: Int, dY: Int)
    }

    private val listeners = mutableListOf<ViewPortChangeListener>()
    private var lastY = -1

    fun addListener(listener: ViewPortChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ViewPortChangeListener) {
        listeners.remove(listener)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
            (dependency.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val y = dependency.top
        if (y != lastY) {
            val dY = if (lastY < 0) 0 else y - lastY
            lastY = y
            listeners.forEach { it.onViewPortChanged(y, dY) }
        }
        return false
    }
}
