package com.fenlazo.ring.commons.cni.models

import com.bluelinelabs.conductor.Controller
import io.reactivex.Single

/**
 * The controls screens' handle on the activity that hosts them (AppControlsActivity): its
 * controller stack, progress, keyboard mode and generic error.
 */
interface UiStateHandler {
    fun setRootController(controller: Controller, tag: String?)

    fun replaceTopController(controller: Controller, tag: String?)

    fun <R> withProgress(source: Single<R>): Single<R>

    fun setWindowSoftInputMode(softInputMode: Int)

    fun showGenericError()

    /** The custom content of the dialog with this request code, from the screen that showed it. */
    fun onCreateCustomView(dialogId: Int): android.view.View?
}
