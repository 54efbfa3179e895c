// Stand-in for the Avast UI library's SliderRow view (not served by any registry): a SeekBar with a
// label that the label provider writes, and a change listener.
package com.avast.android.ui.view.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

open class SliderRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /** Gives the label for a slider position. */
    fun interface b {
        fun getLabel(progress: Int): String
    }

    /** Told of each change of the slider position. */
    fun interface c {
        fun a(row: SliderRow?, progress: Int)
    }

    private val label = TextView(context)
    private val label2 = TextView(context)
    private val seekBar = SeekBar(context)
    private var labelProvider: b? = null
    private var changeListener: c? = null

    init {
        orientation = VERTICAL
        addView(label)
        addView(seekBar)
        addView(label2)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                labelProvider?.let { label.text = it.getLabel(progress) }
                changeListener?.a(this@SliderRow, progress)
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    open fun setLabelProvider(labelProvider: b?) {
        this.labelProvider = labelProvider
        labelProvider?.let { label.text = it.getLabel(seekBar.progress) }
    }

    open fun setOnChangeListener(changeListener: c?) {
        this.changeListener = changeListener
    }

    /** Sets the second label. */
    open fun a(text: CharSequence?) {
        label2.text = text
    }

    open fun getMax(): Int = seekBar.max

    open fun setMax(max: Int) {
        seekBar.max = max
    }

    open fun setProgress(progress: Int) {
        seekBar.progress = progress
    }
}
