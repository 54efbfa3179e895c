// Stand-in for the Avast UI library's custom-view dialog listener (not served by any registry): a
// dialog built with a custom view id asks its host for the view to show.
package com.avast.android.ui.dialogs.iface

import android.view.View

interface ICustomViewDialogListener {
    fun onCreateCustomView(requestCode: Int): View?
}
