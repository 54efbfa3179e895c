/*
 * Handles both buttons of the cancel dialog. Either button dismisses the dialog; only the positive
 * one sends the cancel status.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.parent.R

/** The "cancel the pick-up request" dialog: its positive button cancels the request. */
internal class DialogCallback(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.pickUpRequestActionsDialog.dismiss()
        // The positive button's tag must hold PickMeUpStatusDetails, or the cast throws.
        if (v.id == R.id.btnPositive) fragment.sendPickMeUpStatus(v.tag as PickMeUpStatusDetails, PickMeUpStatus.pickMeUpCancel)
    }
}
