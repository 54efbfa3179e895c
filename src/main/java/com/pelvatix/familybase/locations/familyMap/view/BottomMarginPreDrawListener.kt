package com.pelvatix.familybase.locations.familyMap.view

import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.FamilyMemberMapBinding

/**
 * Once, before drawing, sets the bottom margin of the margin view to 55% of the sizing view's height minus [offset].
 */
class BottomMarginPreDrawListener(
    private val holder: FamilyMemberMapBinding,
    private val offset: Float,
    private val fragment: FamilyMemberMapFragment
):ViewTreeObserver.OnPreDrawListener{
    override fun onPreDraw(): Boolean {
        // Removes itself first so the margin is set only once; it must be registered on
        // sizingView's observer.
        holder.sizingSection.sizingView.viewTreeObserver.removeOnPreDrawListener(this)
        // Height 1000 and offset 50 give 550 - 50 = 500 px; toInt truncates.
        val margin = (holder.sizingSection.sizingView.height * 0.55).minus(offset).toInt()
        holder.marginSection.marginView?.let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            params.leftMargin = 0
            params.rightMargin = 0
            params.bottomMargin = margin
            view.layoutParams = params
        }
        // True lets this frame draw.
        return true
    }
}
