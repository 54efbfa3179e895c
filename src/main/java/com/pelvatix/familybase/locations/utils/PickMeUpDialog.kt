package com.pelvatix.familybase.locations.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.pelvatix.familybase.locations.familyMap.model.PickMeUpStatus
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails

/**
 * Asks to confirm an answer to a pick-up request. With no [neutralText], the positive button ends the
 * request: a child cancels its own, a parent declines it, and [onAnswer] sends that answer. With
 * [neutralText], the dialog asks how the parent shares its location for the pick-up; the caller has
 * sent the answer, so the buttons only close it.
 */
class PickMeUpDialog(
    context: Context,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    neutralText: String?,
    private val details: PickMeUpStatusDetails,
    private val onAnswer: (PickMeUpStatusDetails, PickMeUpStatus) -> Unit
) : AlertDialog(context) {

    init {
        setTitle(title)
        setMessage(message)
        setButton(DialogInterface.BUTTON_POSITIVE, positiveText) { _, _ ->
            if (neutralText == null) {
                onAnswer(details, if (LocationState.userRole == "CHILD") PickMeUpStatus.pickMeUpCancel else PickMeUpStatus.pickMeUpDeclined)
            }
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, negativeText) { _, _ -> }
        neutralText?.let { setButton(DialogInterface.BUTTON_NEUTRAL, it) { _, _ -> } }
    }
}
