package helper.dialog.builder.extensions

import com.avast.android.ui.dialogs.BaseDialogBuilder

/**
 * Shows a built dialog with its closing button and the request code its result comes back with.
 */
object DialogShower {

    /** Adds the negative button [negativeRes] and shows the dialog under [requestCode]. */
    @JvmStatic
    fun show(builder: BaseDialogBuilder, negativeRes: Int, requestCode: Int) {
        builder.setNegativeButton(negativeRes).setRequestCode(requestCode).show()
    }

    /** Shows a one-button dialog (its button [buttonRes]) under [requestCode]. */
    @JvmStatic
    fun showAndKeep(builder: BaseDialogBuilder, buttonRes: Int, requestCode: Int) {
        builder.setPositiveButton(buttonRes).setRequestCode(requestCode).show()
    }
}
