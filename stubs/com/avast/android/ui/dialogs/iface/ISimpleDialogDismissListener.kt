// Stand-in for the Avast UI library's dialog listener interface of the same role (not served by any registry).
package com.avast.android.ui.dialogs.iface

interface ISimpleDialogDismissListener {
    fun onDismissed(requestCode: Int)
}
