// Stand-in for the Avast UI library's rich dialog (not served by any registry): a simple dialog
// topped by an image on a coloured band, with an optional close button; its buttons can stand
// one above the other.
package com.avast.android.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class RichDialog : SimpleDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as AlertDialog
        val args = requireArguments()
        val image = args.getInt(ARG_IMAGE)
        val showClose = args.getBoolean(ARG_CLOSE_BUTTON, true)
        if (image != 0 || showClose) {
            val header = FrameLayout(requireContext())
            val color = args.getInt(ARG_IMAGE_BACKGROUND)
            if (color != 0) header.setBackgroundResource(color)
            if (image != 0) {
                header.addView(ImageView(requireContext()).apply { setImageResource(image) },
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            if (showClose) {
                header.addView(ImageButton(requireContext()).apply {
                    setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                    setOnClickListener { dialog.cancel() }
                }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
            }
            dialog.setCustomTitle(header)
        }
        if (args.getInt(ARG_BUTTONS_ORIENTATION) == VERTICAL) {
            dialog.setOnShowListener {
                (dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.parent as? LinearLayout)?.orientation = LinearLayout.VERTICAL
            }
        }
        return dialog
    }

    /** Its settings are read when the dialog is shown. */
    class Builder(context: Context, fragmentManager: FragmentManager) : BaseDialogBuilder(context, fragmentManager) {
        /** Drawable shown at the top; 0 for none. */
        var image: Int = 0
        /** Colour resource of the band behind the image; 0 for none. */
        var imageBackgroundColor: Int = 0
        /** [HORIZONTAL] or [VERTICAL] buttons. */
        var buttonsOrientation: Int = HORIZONTAL
        var showCloseButton: Boolean = true

        override fun createFragment(): DialogFragment {
            args.putInt(ARG_IMAGE, image)
            args.putInt(ARG_IMAGE_BACKGROUND, imageBackgroundColor)
            args.putInt(ARG_BUTTONS_ORIENTATION, buttonsOrientation)
            args.putBoolean(ARG_CLOSE_BUTTON, showCloseButton)
            return RichDialog()
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        private const val ARG_IMAGE = "rich_image"
        private const val ARG_IMAGE_BACKGROUND = "rich_image_background"
        private const val ARG_BUTTONS_ORIENTATION = "rich_buttons_orientation"
        private const val ARG_CLOSE_BUTTON = "rich_close_button"

        @JvmStatic
        fun createBuilder(context: Context, fragmentManager: FragmentManager): Builder = Builder(context, fragmentManager)
    }
}
