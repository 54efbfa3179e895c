package com.pelvatix.familybase.parent.timerestrictions.widget

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelvatix.familybase.parent.R
import java.util.Calendar
import androidx.viewbinding.ViewBindings
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.parent.databinding.WidgetTimeSegmentSelectorBinding

/**
 * start time and end time selection widget
 */

class TimeSegmentSelectorWidget : ConstraintLayout {


    /**
     * Assigned in initView, which every constructor calls, so it is set before any other member
     * runs.
     */
    private lateinit var binding: WidgetTimeSegmentSelectorBinding
    private var startTime24: Pair<Int, Int>? = null
    private var endTime24: Pair<Int, Int>? = null

    /**
     * Starts non-null and is only replaced by a non-empty value, so it never becomes null or
     * empty.
     */
    private var timezone: String? = DEFAULT_TIMEZONE

    /**
     * Must be set through setOnSelectedListener before the user picks a time, or the picker
     * callback throws.
     */
    private lateinit var onSelectedListener: TimeSegmentSelectorListener

    var selectedHour: String = ""
    var selectedMin: String = ""

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    /**
     * TimeSegmentSelectorWidget initialization
     */
    fun initView() {

        // Inflates into this view, so the lookups below search this widget's own children.
        LayoutInflater.from(context).inflate(R.layout.widget_time_segment_selector, this)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // all four views of the layout are required
        val endTime = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.end_time)
            ?: throw missingView(R.id.end_time)
        // The titles are checked only for presence; the binding keeps just the two time views.
        if (ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.end_title) == null) {
            throw missingView(R.id.end_title)
        }
        val startTime = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.start_time)
            ?: throw missingView(R.id.start_time)
        if (ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.start_title) == null) {
            throw missingView(R.id.start_title)
        }

        binding = WidgetTimeSegmentSelectorBinding(endTime, startTime)

        /**
         * Start time click
         * */
        binding.startTime.setOnClickListener {
            // If no time is set yet, the formatted text is "null", which fails parsing below, so
            // the picker opens at 00:00.
            selectedHour = String.format("%02d", startTime24?.first)
            selectedMin = String.format("%02d", startTime24?.second)
            launchTimePickerDialog(true, selectedHour, selectedMin)
            AppLogger.log("Click Event when it is click by positivebutton : $startTime24")
        }

        /**
         * end time click
         * */
        binding.endTime.setOnClickListener {
            selectedHour = String.format("%02d", endTime24?.first)
            selectedMin = String.format("%02d", endTime24?.second)
            launchTimePickerDialog(false, selectedHour, selectedMin)
            AppLogger.log("Click Event when it is click by negativebutton : $endTime24")
        }

    }

    /**
     * This will open the time picker dialog
     * @param isStart : triggered for start time or not
     * @param defaultHour : hour opens by default
     * @param defaultMin  : minute opens by default
     * */
    private fun launchTimePickerDialog(isStart: Boolean, defaultHour: String, defaultMin: String) {
        val cal = Calendar.getInstance()
        val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
        val minute: Int = cal.get(Calendar.MINUTE)
        // Stores the picked time in 24-hour form, shows it in 12-hour form and notifies the
        // listener.
        val timeListener = TimePickerDialog.OnTimeSetListener { _, pickerHour, pickerMinute ->
            val selectedTime = Pair(pickerHour, pickerMinute)
            if (isStart) {
                startTime24 = Pair(pickerHour, pickerMinute)
                binding.startTime.text = selectedTime.toHr12WithTimeZoneString()
                onSelectedListener.onTimeSelected(true)
                AppLogger.log("Click Event when starttime it is true : $startTime24")
            } else {
                endTime24 = Pair(pickerHour, pickerMinute)
                binding.endTime.text = selectedTime.toHr12WithTimeZoneString()
                onSelectedListener.onTimeSelected(true)
                AppLogger.log("Click Event when it  endtime is true : $endTime24")
            }
        }

        // unparsable values fall back to 0
        val initialHour = try {
            Integer.parseInt(defaultHour)
        } catch (e: Exception) {
            0
        }
        val initialMinute = try {
            Integer.parseInt(defaultMin)
        } catch (e: Exception) {
            0
        }

        // The last argument only makes the picker show a 12-hour clock; the initial and returned
        // values stay in 24-hour form.
        val demoDialog = TimePickerDialog(
            context,
            R.style.TimePickerTheme,
            timeListener,
            initialHour,
            initialMinute,
            false
        )

        // Recolored in the show callback because the dialog's buttons are available only once it
        // is shown.
        demoDialog.setOnShowListener {
            val color: Int = ContextCompat.getColor(context, R.color.black)
            demoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            demoDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
            AppLogger.log("Click Event when it Click on okaybutton : $color")
        }
        demoDialog.show()
    }

    /**
     * Convert time into 12 hour format
     * @receiver [Pair] of hours (24hr) and minutes
     * @return String of 12 hour format, with the timezone if one is set
     */
    private fun Pair<Int, Int>.toHr12WithTimeZoneString(): String {
        // Hour 0 maps to 12 AM, 12 to 12 PM, and 13 to 01 PM; for example, (13, 30) gives "01",
        // "30" and PM.
        val hr12 = first.mod(12).let { if (it == 0) 12 else it }.let { "%02d".format(it) }
        val minute = "%02d".format(second)
        val amPm = if (first < 12) R.string.on_sch_am else R.string.on_sch_pm
        val amPmStr = context.getString(amPm)
        // The shown time always carries the stored zone, "EST" unless it has been replaced.
        return timezone?.let {
            context.getString(R.string.on_sch_hh_mm_12_tz, hr12, minute, amPmStr, it)
        } ?: context.getString(R.string.on_sch_hh_mm_12, hr12, minute, amPmStr)
    }

    /**
     * Sets default time and timezone. A null or empty timezone keeps the current one
     * @param startHr24 start [Pair] of hours and minutes in 24hr format
     * @param endHr24 end [Pair] of hours and minutes in 24hr format
     * @param timezone the timezone to be set as default
     */
    fun setDefaultTime(startHr24: Pair<Int, Int>, endHr24: Pair<Int, Int>, timezone: String?) {
        startTime24 = startHr24
        endTime24 = endHr24
        // Updated before the texts below, so they show the new zone.
        if (timezone.isNullOrEmpty().not()) {
            this@TimeSegmentSelectorWidget.timezone = timezone
        }
        // Overwrites any times the user picked earlier.
        binding.startTime.text = startHr24.toHr12WithTimeZoneString()
        binding.endTime.text = endHr24.toHr12WithTimeZoneString()
    }

    /**
     * Convert Pair start time to string
     * @return String of hours and minutes, or empty if not set
     */
    fun getStartTimeStr(): String {
        // For example, (9, 5) passes "09" and "05" to the 24-hour format string.
        return startTime24?.let {
            context.getString(
                R.string.on_sch_hh_mm, "%02d".format(it.first),
                "%02d".format(it.second)
            )
        } ?: ""
    }

    /**
     * Convert Pair end time to string
     * @return String of hours and minutes, or empty if not set
     */
    fun getEndTimeStr(): String {
        return endTime24?.let {
            context.getString(R.string.on_sch_hh_mm, "%02d".format(it.first),
                "%02d".format(it.second))
        } ?: ""
    }

    /**
     * Returns start time as [Pair] of hours (24hr) and minutes
     * @return [Pair]
     */
    fun getStartTime() = startTime24

    /**
     * Returns end time as [Pair] of hours (24hr) and minutes
     * @return [Pair]
     */
    fun getEndTime() = endTime24

    /**
     * Sets Listener
     * @param listener
     */
    fun setOnSelectedListener(listener: TimeSegmentSelectorListener) {
        onSelectedListener = listener
    }


    /**
     * Affects only text formatted afterwards; times already shown keep the old zone.
     */
    fun setTimezone(timezone: String?) {
        if (timezone.isNullOrEmpty().not()) {
            this.timezone = timezone
        }
    }

    companion object {
        const val DEFAULT_TIMEZONE = "EST"
    }
}
