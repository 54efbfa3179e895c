/*
 * A ConstraintLayout that shows seven toggleable day cells in a RecyclerView and keeps one Boolean
 * flag per cell. Each constructor inflates the layout into the widget and attaches an inner
 * adapter that owns the mutable selection list. selectedDay and setStatus read and replace that
 * list through the adapter. A tap flips one flag, tells an optional DayCheckListener whether any
 * flag is still true, and redraws that cell.
 */
package com.pelvatix.familybase.parent.timerestrictions.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.databinding.WeekdayItemBinding
import com.pelvatix.familybase.parent.databinding.WeekdayPickerBinding

@Suppress("unused")
class WeekdayPickerWidget : ConstraintLayout {

    private lateinit var binding: WeekdayPickerBinding

    /**
     * Starts with all seven cells unselected; list index equals adapter position 0 to 6.
     */
    val adaptor = WeekdayPickerAdaptor(mutableListOf(
            false, false, false, false, false, false, false
    ))

    /**
     * Returns the adapter's own mutable list rather than a copy, so a held reference reflects
     * later taps.
     */
    val selectedDay: List<Boolean>
        get() = adaptor.selectedDay

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Inflating with the widget as root adds the layout's views as children, which lets bind(this)
     * find the weekdays RecyclerView.
     */
    fun initView() {
        with(LayoutInflater.from(context)) {
            inflate(R.layout.widget_week_date_picker, this@WeekdayPickerWidget)
        }

        binding = WeekdayPickerBinding.bind(this)
        binding.weekdays.adapter = adaptor
    }

    /**
     * Replaces contents in place; a list shorter than seven makes binding index past its end.
     */
    fun setStatus(selectionList: List<Boolean>) {
        adaptor.setSelectedDay(selectionList)
    }

    /** Adapter class to bind Weekdays */
    inner class WeekdayPickerAdaptor(private val selectionList: MutableList<Boolean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var dayCheckListener: DayCheckListener? = null

        private lateinit var resource: Resources

        val selectedDay: List<Boolean>
            get() = selectionList

        override fun getItemCount(): Int {
            // Fixed at seven regardless of the list size.
            return 7
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder as WeekdayPickerViewHolder
            resource = item.binding.root.resources

            with(item.binding.day) {
                // Positions 0 and 6 share one label, as do 2 and 4.
                text = when(position) {
                    0, 6 -> resource.getString(R.string.on_sch_s)
                    1 -> resource.getString(R.string.on_sch_m)
                    2, 4 -> resource.getString(R.string.on_sch_t)
                    3  -> resource.getString(R.string.on_sch_w)
                    5 -> resource.getString(R.string.on_sch_f)
                    else -> resource.getString(R.string.empty)  // Just in case
                }

                // Text colour is set as a side effect in each branch, while the branch value is
                // the drawable.
                background = if (this@WeekdayPickerAdaptor.selectionList[position]) {
                    setTextColor(context.getColor(R.color.white))
                    resource.getDrawable(R.drawable.ic_check_box_black, null)
                } else {
                    setTextColor(context.getColor(R.color.gray_text_color))
                    resource.getDrawable(R.drawable.ic_checkbox, null)
                }

                // Toggles the day and reports whether any day is still selected
                setOnClickListener {
                    val list = this@WeekdayPickerAdaptor.selectionList
                    // For example, with only position 1 true, tapping it leaves all false, so the
                    // listener receives false.
                    list[position] = !list[position]
                    this@WeekdayPickerAdaptor.dayCheckListener?.onAnyDaySelect(list.contains(true))
                    // Rebinds just this cell so its background and colour match the new flag.
                    this@WeekdayPickerAdaptor.notifyItemChanged(position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return WeekdayPickerViewHolder(
                    with(LayoutInflater.from(parent.context))  {
                        WeekdayItemBinding.inflate(this, parent, false)
                    }
            )
        }

        fun setListener(l: DayCheckListener) {
            dayCheckListener = l
        }

        fun setSelectedDay(newList: List<Boolean>) {
            selectionList.clear()
            selectionList.addAll(newList)
            // Any entry may have changed, so every cell is rebound.
            notifyDataSetChanged()
        }
    }

    /** Weekday picker View Holder class */
    inner class WeekdayPickerViewHolder(val binding: WeekdayItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Set through setListener or the dayCheckListener property; it is called only from taps, not
     * from setStatus.
     */
    interface DayCheckListener {
        fun onAnyDaySelect(isAnySelected: Boolean)
    }
}
