/*
 * onCreateView must run before messages can show; until then they are dropped. State starts as
 * CONTENT and returns to CONTENT on each create, attach and restore. It becomes ERROR only through
 * a non-null error message.
 */
package com.fenlazo.ring.commons.base

import android.content.DialogInterface
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenlazo.ring.common.locator.rx2.Stateful
import com.google.android.material.snackbar.Snackbar

/**
 * Keeps the state of a controller's view and shows its messages as snackbars over the view
 * (over the overlay layout when the view is wrapped in one).
 */
class StatefulAdapter : Stateful {
    private var view: View? = null
    private var overlay: CoordinatorLayout? = null
    private var state = Stateful.State.CONTENT
    private var cancellable = false
    private var onCancelled: ((DialogInterface) -> Unit)? = null

    fun onCreateView(view: View, overlay: CoordinatorLayout?, cancellable: Boolean,
                     progressBackgroundColor: () -> Int, onCancelled: (DialogInterface) -> Unit) {
        this.view = view
        this.overlay = overlay
        this.cancellable = cancellable
        this.onCancelled = onCancelled
        state = Stateful.State.CONTENT
    }

    fun onAttach() {
        restoreState()
    }

    fun restoreState() {
        state = Stateful.State.CONTENT
    }

    fun showStateMessage(message: String) {
        // Shows the message without touching the state.
        show(message)
    }

    override fun getCurrentState(): Stateful.State = state

    /**
     * The same state as getCurrentState, under the JVM name currentState for Java callers.
     */
    val currentState: Stateful.State
        @JvmName("currentState") get() = state

    /** A null message clears the error state. */
    override fun showErrorMessage(message: String?) {
        if (message == null) {
            state = Stateful.State.CONTENT
            return
        }
        state = Stateful.State.ERROR
        show(message)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Joins title and message with a newline: ("Oops", null) shows "Oops", and (null, null)
        // passes null, which clears the error state.
        showErrorMessage(listOfNotNull(title, message).takeIf { it.isNotEmpty() }?.joinToString("\n"))
    }

    /**
     * Nothing is shown while neither the overlay nor the view is set.
     */
    private fun show(message: String) {
        (overlay ?: view)?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }
}
