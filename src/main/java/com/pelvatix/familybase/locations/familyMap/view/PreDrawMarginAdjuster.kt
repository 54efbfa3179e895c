package com.pelvatix.familybase.locations.familyMap.view

import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.ChildProfileBinding

/**
 * Sets the anchor view's bottom margin once the container has a measured height.
 */
class PreDrawMarginAdjuster(
    private val holder: ChildProfileBinding,
    private val offset: Float,
    private val fragment: ChildProfileFragment,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removes itself first, so the adjustment runs on a single pre-draw only.
        holder.contentBinding.container.viewTreeObserver.removeOnPreDrawListener(this)
        // For a height of 1000 and an offset of 100 this gives 450. Any fraction is truncated.
        val margin = (holder.contentBinding.container.height * 0.55 - offset).toInt()

        (holder.overlayBinding.anchorView)?.let {
            // Assumes the anchor's parent is a ConstraintLayout. Other params types throw here.
            val layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
                leftMargin = 0
                rightMargin = 0
                bottomMargin = margin
            }
            it.layoutParams = layoutParams
        }
        // Returning true lets this frame draw.
        return true
    }
}
