package com.fenlazo.ring.commons.ui.slider

import com.avast.android.ui.view.list.SliderRow

/**
 * A slider row as the screens use it, whichever row draws it ([UiSliderRow] or [LegacySliderRow]):
 * steps up to a max, a label for the current step, and a listener for each step.
 */
interface BaseSliderRow {
    fun setLabelProvider(labelProvider: (i: Int) -> String)
    fun setLabelProvider(labelProvider: SliderRow.b?)
    fun setOnChangeListener(changeListener: (row: SliderRow?, progress: Int) -> Unit)
    fun setOnChangeListener(changeListener: SliderRow.c?)
    fun a(text: CharSequence?)
    fun getMax(): Int
    fun setMax(max: Int)
    fun setProgress(progress: Int)

    /** The text beside the slider's end, e.g. the largest value. */
    fun setMaxValueText(text: CharSequence?) = a(text)
}
