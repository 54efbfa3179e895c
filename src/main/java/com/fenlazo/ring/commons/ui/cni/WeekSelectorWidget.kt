package com.fenlazo.ring.commons.ui.cni

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import java.text.DateFormatSymbols

/**
 * Seven toggles, Sunday to Saturday, to pick the days of a restriction or check.
 */
class WeekSelectorWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Told the selected days (in week order) after each toggle. */
    interface DaySelectedListener {
        fun onDaysSelected(days: List<@JvmSuppressWildcards DayOfWeekEnum>) = onDaysChanged(days)

        fun onDaysChanged(days: List<DayOfWeekEnum>) {}
    }

    var daySelectedListener: DaySelectedListener? = null

    private val toggles: List<ToggleButton>

    init {
        orientation = HORIZONTAL
        val names = DateFormatSymbols.getInstance().shortWeekdays
        toggles = DayOfWeekEnum.values().map { day ->
            ToggleButton(context).apply {
                val letter = names[day.ordinal + 1].take(1)
                textOn = letter
                textOff = letter
                text = letter
                contentDescription = names[day.ordinal + 1]
                setOnCheckedChangeListener { _, _ -> daySelectedListener?.onDaysSelected(getWeekdays()) }
            }
        }
        toggles.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    /** Selects exactly these days (without telling the listener). */
    fun setWeekdays(days: List<DayOfWeekEnum>?) {
        val listener = daySelectedListener
        daySelectedListener = null
        toggles.forEachIndexed { index, toggle -> toggle.isChecked = days?.contains(DayOfWeekEnum.values()[index]) == true }
        daySelectedListener = listener
    }

    fun getWeekdays(): List<DayOfWeekEnum> = DayOfWeekEnum.values().filterIndexed { index, _ -> toggles[index].isChecked }

    fun hasSelectedDays(): Boolean = toggles.any { it.isChecked }
}
