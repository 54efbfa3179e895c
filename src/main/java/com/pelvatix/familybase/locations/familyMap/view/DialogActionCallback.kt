/*
 * Handles both buttons of the decline dialog. Either button dismisses the dialog and reports the
 * choice. Only the positive button sends the declined status, with the details stored in that
 * button's tag.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.view.View
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.parent.R

/** The "decline the pick-up request" dialog: its positive button declines the request. */
internal class DialogActionCallback(private val fragment: FamilyMemberMapFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.pickUpRequestActionsDialog.dismiss()
        // The positive button's tag must hold PickMeUpStatusDetails, or the cast throws.
        val declined = v.id == R.id.btnPositive
        // Called for both answers, with false when the parent did not decline.
        FamilyMemberMapFragment.trackPickMeUpDecline(declined)
        if (declined) fragment.sendPickMeUpStatus(v.tag as PickMeUpStatusDetails, PickMeUpStatus.pickMeUpDeclined)
    }
}
