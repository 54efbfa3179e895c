package com.pelvatix.familybase.parent.timerestrictions.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelvatix.familybase.parent.R

/**
 * The header of the set-up steps: the step's title over a row of bars, of which the bars up to the
 * current phase are coloured.
 */
class OnboardingPhaseHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title: TextView
    private val bars: LinearLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_onboarding_phase_header, this)
        title = findViewById(R.id.phase_title)
        bars = findViewById(R.id.phase_bars)
    }

    fun setPhase(phase: Int, text: String) {
        title.text = text
        for (i in 0 until bars.childCount) {
            val bar: View = bars.getChildAt(i)
            bar.setBackgroundColor(
                ContextCompat.getColor(context, if (i < phase) R.color.green else R.color.gray_line)
            )
        }
    }
}
