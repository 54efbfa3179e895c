/*
 * Gives every card the same eight density-independent pixels of space on all four sides, converted
 * once to pixels when the decoration is built.
 */
package com.fenlazo.cni.contentfiltering.screens.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing around the dashboard's cards. */
class AppControlsDashboardDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The conversion truncates: density 2.625 gives 21 pixels, and density 2 gives 16.
     */
    private val space = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring cards both add this space, so the gap between two cards is twice the gap at
        // the list's edges.
        outRect.set(space, space, space, space)
    }
}
