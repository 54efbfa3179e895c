/*
 * Builds and shows a bottom sheet from bottom_sheet_learn_more whose texts depend on type.
 * Confirming passes the given index to the listener and closes the sheet; the close button only
 * closes it. The shown dialog is returned so the caller can hold or dismiss it.
 */
package com.pelvatix.familybase.parent.parentalcontrol.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories

/**
 * Opens the content filter's learn-more sheets: "BlockAll" offers to block or unblock a whole
 * category, "ObjectionableAlert" explains that alerts need the objectionable subcategories
 * unblocked. Confirming tells the listener.
 */
class BottomSheetUtil {

    fun launchLearnMoreBottomSheet(
        context: Context,
        listener: OnConfirmListener,
        category: Categories?,
        index: Int?,
        type: String
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        // Inflated with no parent; the dialog supplies the container when setContentView is
        // called.
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_learn_more, null, false)
        val title = view.findViewById<TextView>(R.id.learn_more_title)
        val message = view.findViewById<TextView>(R.id.learn_more_message)
        val confirm = view.findViewById<Button>(R.id.learn_more_confirm)
        // Only the exact string "ObjectionableAlert" takes this branch; any other type, "BlockAll"
        // included, shows the category's name and blocked count.
        if (type == "ObjectionableAlert") {
            title.setText(R.string.pc_obj_alert_title)
            message.setText(R.string.pc_obj_alert_message)
            confirm.setText(R.string.pc_lm_unblock)
        } else {
            title.text = category?.name
            // A null category shows 0 blocked and an empty title.
            message.text = context.getString(R.string.pc_n_blocked, category?.totalBlocked ?: 0)
            confirm.setText(R.string.pc_lm_confirm)
        }
        confirm.setOnClickListener {
            // The index is passed on unchanged, null included, before the sheet closes.
            listener.onConfirmClicked(index)
            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.learn_more_close).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }
}
