package com.fenlazo.ring.commons.ui.cni

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The inline help of the "pairing invitation sent" screen: its TextView children are the help
 * steps, each text a format string that [setFormatArgs] fills in.
 */
class OnboardingPairInvitedHelpSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val templates = mutableMapOf<TextView, String>()

    init {
        orientation = VERTICAL
    }

    private fun steps(): List<TextView> = (0 until childCount).map { getChildAt(it) }.filterIsInstance<TextView>()

    /** Fills step n (0 first) with the arguments under key n; steps without arguments keep their text. */
    fun setFormatArgs(args: Map<Int, Array<out Any>>) {
        steps().forEachIndexed { index, step ->
            val template = templates.getOrPut(step) { step.text.toString() }
            args[index]?.let { step.text = String.format(template, *it) }
        }
    }
}
