package com.fenlazo.ring.commons.ui.slider

import com.avast.android.ui.view.list.SliderRow

/**
 * Common surface for both slider rows, so callers can hold either implementation.
 */
interface BaseSliderRow {
    fun setLabelProvider(labelProvider: SliderRow.b?)
    /**
     * Kotlin lambda overload; implementations wrap it into the single-method form.
     */
    fun setLabelProvider(labelProvider: (i: Int) -> String)
    fun setOnChangeListener(changeListener: SliderRow.c?)
    fun setOnChangeListener(changeListener: (row: SliderRow?, progress: Int) -> Unit)
    // name matches the method inherited from [SliderRow]
    fun a(label2: CharSequence?)
    fun getMax(): Int
    fun setMax(max: Int)
    fun setProgress(progress: Int)
}
