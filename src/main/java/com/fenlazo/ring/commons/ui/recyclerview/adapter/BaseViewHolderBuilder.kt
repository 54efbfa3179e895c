package com.fenlazo.ring.commons.ui.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Makes the rows of one kind: inflates [layoutRes] and wraps the view in a holder. A subclass
 * overrides one of [build] and [createViewHolder] (they are the same step).
 */
abstract class BaseViewHolderBuilder<T>(@LayoutRes val layoutRes: Int) {

    open fun build(view: android.view.View): BaseViewHolder<T> = createViewHolder(view)

    open fun createViewHolder(view: android.view.View): BaseViewHolder<T> =
            throw UnsupportedOperationException("${javaClass.name} overrides neither build nor createViewHolder")

    fun create(parent: ViewGroup): BaseViewHolder<T> =
            build(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
}
