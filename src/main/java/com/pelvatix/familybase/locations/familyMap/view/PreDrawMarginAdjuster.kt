package com.pelvatix.familybase.locations.familyMap.view

import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.familybase.parent.databinding.FragmentChildProfileBinding

/**
 * Sets the map's bottom margin once the bottom sheet has a measured height.
 */
class PreDrawMarginAdjuster(
    private val holder: FragmentChildProfileBinding,
    private val offset: Float,
    private val fragment: ChildProfileFragment,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removes itself first, so the adjustment runs on a single pre-draw only.
        holder.inMemberBottomList.llBottomSheet.viewTreeObserver.removeOnPreDrawListener(this)
        // For a height of 1000 and an offset of 100 this gives 450. Any fraction is truncated.
        val margin = (holder.inMemberBottomList.llBottomSheet.height * 0.55 - offset).toInt()

        (holder.inMapLayout.mapContainer)?.let {
            // Assumes the map container's parent is a ConstraintLayout. Other params types throw here.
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
