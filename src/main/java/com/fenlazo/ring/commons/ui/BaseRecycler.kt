package com.fenlazo.ring.commons.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pieces of the Ring app's simple lists.
 */
object BaseRecycler {
    /** Shows one item of type [T] in its view. */
    abstract class Holder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: T)

        /** The view is about to show another item. */
        open fun unbind() {}
    }
}
