// Stand-in for the Avast UI library's bottom-sheet dialog (not served by any registry): the simple
// dialog, placed at the bottom of the window.
package com.avast.android.ui.dialogs

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class BottomSheetDialogFragment : SimpleDialogFragment() {
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    companion object {
        @JvmStatic
        fun createBuilder(context: Context, fragmentManager: FragmentManager): BaseDialogBuilder =
                object : BaseDialogBuilder(context, fragmentManager) {
                    override fun createFragment(): DialogFragment = BottomSheetDialogFragment()
                }
    }
}
