package com.fenlazo.ring.commons.base.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels after every item of a list, below it (VERTICAL) or to its right (HORIZONTAL).
 */
open class SpaceItemDecoration(private val orientation: Orientation, private val space: Int) : RecyclerView.ItemDecoration() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    /** Whether the item at [position] of [count] items gets the space. */
    protected open fun hasSpaceAfter(position: Int, count: Int): Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || !hasSpaceAfter(position, state.itemCount)) return
        if (orientation == Orientation.VERTICAL) outRect.bottom = space else outRect.right = space
    }
}
