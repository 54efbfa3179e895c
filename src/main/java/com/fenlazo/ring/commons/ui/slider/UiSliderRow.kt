/*
 * Gets its slider behaviour from the library SliderRow and adds only the two lambda overloads that
 * BaseSliderRow declares. Each overload wraps its function in the SliderRow type that the nullable
 * setter takes.
 */
package com.fenlazo.ring.commons.ui.slider

import android.content.Context
import android.util.AttributeSet

import com.avast.android.ui.view.list.SliderRow

class UiSliderRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SliderRow(context, attrs, defStyleAttr), BaseSliderRow {
    override fun setLabelProvider(labelProvider: (i: Int) -> String) {
        setLabelProvider(SliderRow.b { labelProvider(it) })
    }

    override fun setOnChangeListener(changeListener: (row: SliderRow?, progress: Int) -> Unit) {
        setOnChangeListener(SliderRow.c { row, progress -> changeListener(row, progress) })
    }
}
