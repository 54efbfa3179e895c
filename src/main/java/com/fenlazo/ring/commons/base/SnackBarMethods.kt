package com.fenlazo.ring.commons.base

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Builds the snackbars of a screen.
 */
interface SnackBarMethods {
    val rootView: View

    fun makeSnackbar(view: View, text: CharSequence, duration: Int): Snackbar
}
