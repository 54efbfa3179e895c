package com.pelvatix.familybase.locations.pickMeUp.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvatix.familybase.locations.pickMeUp.model.PickMeUpStatusDetails
import com.pelvatix.familybase.parent.R

/**
 * Asks the user to confirm an answer to a pick-up request. Both buttons carry the request as their
 * tag and go to [onClick], which tells them apart by id (R.id.btnPositive, R.id.btnNegative).
 */
class PickUpRequestActionsDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val positiveLabel: String,
    private val negativeLabel: String,
    private val subtitle: String?,
    private val statusDetails: PickMeUpStatusDetails,
    private val onClick: View.OnClickListener
) : Dialog(context) {

    init {
        setContentView(R.layout.pick_up_request_actions_dialog)
        findViewById<TextView>(R.id.tvDialogTitle).text = title
        findViewById<TextView>(R.id.tvDialogContent).text = subtitle?.let { "$content\n$it" } ?: content
        for ((id, label) in listOf(R.id.btnPositive to positiveLabel, R.id.btnNegative to negativeLabel)) {
            findViewById<Button>(id).apply {
                text = label
                tag = statusDetails
                setOnClickListener(onClick)
            }
        }
    }
}
