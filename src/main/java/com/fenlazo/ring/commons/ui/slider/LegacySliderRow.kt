/*
 * Builds a BaseSliderRow from a plain SeekBar and a trailing TextView, both inflated from
 * view_slider_row_legacy. The SeekBar's change callback drives everything: on each progress change
 * it refreshes the label from the stored label provider, then calls the stored change listener
 * with the new progress. Both lambda setters wrap their functions in the SliderRow types and store
 * them through the nullable setters. Setting a label provider also shows its label for the current
 * progress at once.
 */
package com.fenlazo.ring.commons.ui.slider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.avast.android.ui.view.list.SliderRow
import com.fenlazo.ring.commons.ui.R

class LegacySliderRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BaseSliderRow {

    private val trailingLabel: TextView
    private val seekBar: SeekBar
    private var labelProvider: SliderRow.b? = null
    private var changeListener: SliderRow.c? = null

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_slider_row_legacy, this)

        trailingLabel = findViewById(R.id.slider_row_trailing_label)
        seekBar = findViewById(R.id.slider_row_seek_bar)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This runs for drags and for setProgress calls alike, because fromUser is
                // ignored.
                labelProvider?.let { updateLabel(it.getLabel(progress)) }
                // no row is passed to the listener
                changeListener?.a(null, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun setLabelProvider(labelProvider: (i: Int) -> String) {
        setLabelProvider(SliderRow.b { labelProvider(it) })
    }

    override fun setLabelProvider(labelProvider: SliderRow.b?) {
        this.labelProvider = labelProvider
        this.labelProvider?.let { updateLabel(it.getLabel(seekBar.progress)) }
    }

    override fun setOnChangeListener(changeListener: (row: SliderRow?, progress: Int) -> Unit) {
        setOnChangeListener(SliderRow.c { row, progress -> changeListener(row, progress) })
    }

    override fun setOnChangeListener(changeListener: SliderRow.c?) {
        this.changeListener = changeListener
    }

    /**
     * This row shows no max-value text, so setMaxValueText has no effect here.
     */
    override fun a(text: CharSequence?) {
        // no-op
    }

    override fun getMax(): Int = seekBar.max

    override fun setMax(max: Int) {
        seekBar.max = max
    }

    override fun setProgress(progress: Int) {
        seekBar.progress = progress
    }

    private fun updateLabel(label: String) {
        trailingLabel.text = label
    }
}
