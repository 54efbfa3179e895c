/*
 * Gathers the dialog, message, toast and back-navigation calls of a screen by extending four
 * interfaces. Implementers supply createDialog, and all five builder methods default to it, so
 * overriding createDialog changes all of them together.
 */
package com.fenlazo.ring.commons.base

import com.fenlazo.ring.common.locator.rx2.IConnectivityErrorHandler
import com.fenlazo.ring.commons.ui.DialogListener

import com.avast.android.ui.dialogs.BaseDialogBuilder

interface DialogMethods : DialogListener, ActivityProvider, BackNavigator, IConnectivityErrorHandler {

    fun showMessage(title: CharSequence, message: CharSequence)

    fun createDialog(): BaseDialogBuilder

    fun createDialogBuilder(): BaseDialogBuilder = createDialog()

    fun dialogBuilder(): BaseDialogBuilder = createDialog()

    fun makeDialog(): BaseDialogBuilder = createDialog()

    fun newDialogBuilder(): BaseDialogBuilder = createDialog()

    fun newInfoDialogBuilder(): BaseDialogBuilder = createDialog()

    fun showToast(message: CharSequence)

    companion object

}
