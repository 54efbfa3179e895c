package com.pelvatix.familybase.locations.familyMap.view

import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.familybase.parent.databinding.FragmentFamilyMemberMapBinding

/**
 * Once, before drawing, sets the bottom margin of the map's buttons to 55% of the member sheet's height minus [offset].
 */
class BottomMarginPreDrawListener(
    private val holder: FragmentFamilyMemberMapBinding,
    private val offset: Float,
    private val fragment: FamilyMemberMapFragment
):ViewTreeObserver.OnPreDrawListener{
    override fun onPreDraw(): Boolean {
        // Removes itself first so the margin is set only once; it must be registered on
        // the bottom sheet's observer.
        holder.inMemberBottomList.bottomSheet.viewTreeObserver.removeOnPreDrawListener(this)
        // Height 1000 and offset 50 give 550 - 50 = 500 px; toInt truncates.
        val margin = (holder.inMemberBottomList.bottomSheet.height * 0.55).minus(offset).toInt()
        holder.inMapLayout.buttonContainer?.let { view ->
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
