/*
 * Shows one row per child in which the user turns a time restriction on or off and picks its start
 * and end times. setData swaps in the list and redraws every row; each row is inflated and bound
 * with one of two layouts, chosen by the experimental client flag, which is read again at create,
 * bind and apply time. Rows write user edits straight into the shared view models: the toggle sets
 * enabled, and the time picker's callback sets hours and minutes through applyTime. Callers then
 * read restrictions to get the enabled models, with those edits already in them and no further
 * setData needed.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction.customize

import android.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.list.ActionRow
import com.avast.android.ui.view.list.CheckBoxRow
import com.fenlazo.android_location.inflate
import com.fenlazo.android_location.visibilityIf
import com.fenlazo.onboardingwizard.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.util.android.FormatUtil

import com.avast.android.ui.enums.ColorStatus
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

class OnboardingTimeRestrictionAdapter(val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<OnboardingTimeRestrictionAdapter.EditRestrictionViewHolder>() {

    /**
     * Replaced as a whole by setData, but the models inside are mutated in place by the bound
     * rows.
     */
    private var modelList: List<EditTimeRestrictionViewModel> = emptyList()

    /**
     * Only the restrictions that are currently enabled.
     */
    val restrictions: List<EditTimeRestrictionViewModel>
        get() {
            // Builds a new list on each read, in adapter order; it is empty when no model is
            // enabled.
            val enabledRestrictions = mutableListOf<EditTimeRestrictionViewModel>()
            modelList.forEach {
                if (it.enabled) {
                    enabledRestrictions.add(it)
                }
            }
            return enabledRestrictions
        }

    fun setData(modelList: List<EditTimeRestrictionViewModel>) {
        // Keeps the caller's list reference, so later changes to the models are seen here and by
        // the caller alike.
        this.modelList = modelList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditRestrictionViewHolder {
        return createRestrictionViewHolder(parent)
    }

    /**
     * The flag picks the layout here, and onBindViewHolder and applyTime check the same flag to
     * decide which views to use.
     */
    private fun createRestrictionViewHolder(parent: ViewGroup) =
        if (ClientFlags.Companion.get().experimentalTimeRestrictionUi) {
            EditRestrictionViewHolder(parent.inflate(R.layout.item_edit_time_restriction_experimental))
        } else {
            EditRestrictionViewHolder(parent.inflate(R.layout.item_edit_time_restriction))
        }

    override fun getItemCount() = modelList.size

    override fun onBindViewHolder(holder: EditRestrictionViewHolder, position: Int) {
        if (ClientFlags.Companion.get().experimentalTimeRestrictionUi) {
            holder.bindItemExperimental(modelList[position])
        } else {
            holder.bindItem(modelList[position])
        }
    }

    /**
     * Ids from both layouts are looked up, and views missing from the inflated layout come back
     * null, so every ?. call simply skips them.
     */
    inner class EditRestrictionViewHolder(view: View) : RecyclerView.ViewHolder(view), TimeSetListener {

        // init for original UX
        private val childName: TextView? = view.findViewById(R.id.child_name)
        private val childMdn: TextView? = view.findViewById(R.id.child_mdn)
        private val startTimeField: TextView? = view.findViewById(R.id.start_time_field)
        private val endTimeField: TextView? = view.findViewById(R.id.end_time_field)
        private val enableCheckbox: CheckBox? = view.findViewById(R.id.enable_restriction_checkbox)
        private val timeLabels: ViewGroup? = view.findViewById(R.id.time_labels)

        // init for new experimental UX
        private val childInfoRow: CheckBoxRow? = view.findViewById(R.id.child_info_checkbox)
        private val startTimeRow: ActionRow? = view.findViewById(R.id.start_time)
        private val endTimeRow: ActionRow? = view.findViewById(R.id.end_time)

        /**
         * Listeners are set again on every bind because a recycled holder must stop acting on its
         * previous item, and each lambda captures this item.
         */
        fun bindItemExperimental(item: EditTimeRestrictionViewModel) {
            childInfoRow?.title = item.displayName
            childInfoRow?.subtitle = item.mdn

            setStartEndLabelStatus(item.enabled)
            startTimeRow?.isEnabled = item.enabled
            endTimeRow?.isEnabled = item.enabled

            childInfoRow?.setOnCheckedChangeListener { compoundRow, isChecked ->
                setStartEndLabelStatus(isChecked)

                item.enabled = isChecked
                startTimeRow?.isEnabled = isChecked
                endTimeRow?.isEnabled = isChecked
            }
            childInfoRow?.isChecked = item.enabled

            startTimeRow?.setOnClickListener {
                showTimePickerDialog(TimeBound.START, item)
            }

            // A null hour or minute is shown as 0, so null hours with 30 minutes is formatted as
            // 0:30.
            startTimeRow?.setLabel(FormatUtil.formatTime(item.startTime.hours ?: 0, item.startTime.minutes ?: 0))

            endTimeRow?.setOnClickListener {
                showTimePickerDialog(TimeBound.END, item)
            }

            endTimeRow?.setLabel(FormatUtil.formatTime(item.endTime.hours ?: 0, item.endTime.minutes ?: 0))

        }

        /**
         * Enabled rows get an accent label color and disabled rows a normal one; both the bind and
         * the toggle listener call this.
         */
        private fun setStartEndLabelStatus(isChecked: Boolean) {
            if (isChecked) {
                startTimeRow?.setLabelStatus(ColorStatus.ACCENT)
                endTimeRow?.setLabelStatus(ColorStatus.ACCENT)
            } else {
                startTimeRow?.setLabelStatus(ColorStatus.NORMAL)
                endTimeRow?.setLabelStatus(ColorStatus.NORMAL)
            }
        }

        fun bindItem(item: EditTimeRestrictionViewModel) {
            childName?.text = item.displayName
            childMdn?.text = item.mdn
            // Checked state is set before a click listener, not a change listener, so setting it
            // by code never toggles the model.
            enableCheckbox?.isChecked = item.enabled
            timeLabels?.visibilityIf(item.enabled)

            enableCheckbox?.setOnClickListener {
                item.enabled = !item.enabled
                timeLabels?.visibilityIf(item.enabled)
            }

            startTimeField?.setOnClickListener {
                this.showTimePickerDialog(TimeBound.START, item)
            }

            startTimeField?.text = FormatUtil.formatTime(item.startTime.hours ?: 0, item.startTime.minutes ?: 0)

            endTimeField?.setOnClickListener {
                this.showTimePickerDialog(TimeBound.END, item)
            }

            endTimeField?.text = FormatUtil.formatTime(item.endTime.hours ?: 0, item.endTime.minutes ?: 0)
        }

        private fun showTimePickerDialog(timeBound: TimeBound, model: EditTimeRestrictionViewModel) {
            // The dialog opens on the bound's current value, with null parts as 0.
            val current = when (timeBound) {
                TimeBound.START -> model.startTime
                TimeBound.END -> model.endTime
            }
            // The false argument is the picker's 24-hour-mode flag, so the picker opens in 12-hour
            // mode; the seconds value the callback receives is ignored.
            val tp = TimePickerDialog.newInstance(TimePickerDialog.OnTimeSetListener { dialog, hourOfDay, minute, second ->
                    applyTime(timeBound, hourOfDay, minute, model)
                },
                    current.hours ?: 0,
                    current.minutes ?: 0,
                    false)
            // one-hour steps for hours, 15-minute steps for minutes
            tp.setTimeInterval(1, 15)
            // For the start bound this reads "Set Start Time for " plus the display name.
            val title = "Set ${timeBound.title} for ${model.displayName}"
            tp.setTitle(title)
            tp.setOkText(R.string.save)
            // The enum name forms the tag, for example START_DIALOG_TAG.
            tp.show(fragmentManager, "${timeBound.toString()}_DIALOG_TAG")
        }

        /**
         * Updates both this holder's label and the model directly, with no notify call, so the row
         * changes without a rebind.
         */
        fun applyTime(timeBound: TimeBound, hour: Int, minute: Int, viewModel: EditTimeRestrictionViewModel) {
            if (ClientFlags.Companion.get().experimentalTimeRestrictionUi) {
                when (timeBound) {
                    TimeBound.START -> {
                        startTimeRow?.setLabel(FormatUtil.formatTime(hour, minute))
                        viewModel.startTime.hours = hour
                        viewModel.startTime.minutes = minute
                    }
                    TimeBound.END -> {
                        endTimeRow?.setLabel(FormatUtil.formatTime(hour, minute))
                        viewModel.endTime.hours = hour
                        viewModel.endTime.minutes = minute
                    }

                }
            } else {
                when (timeBound) {
                    TimeBound.START -> {
                        startTimeField?.text = FormatUtil.formatTime(hour, minute)
                        viewModel.startTime.hours = hour
                        viewModel.startTime.minutes = minute
                    }
                    TimeBound.END -> {
                        endTimeField?.text = FormatUtil.formatTime(hour, minute)
                        viewModel.endTime.hours = hour
                        viewModel.endTime.minutes = minute
                    }
                }
            }
        }
    }

    /**
     * Declares no members; the view holder implements it with no methods to supply.
     */
    interface TimeSetListener

    /**
     * title is used in the picker's title, and the constant's name is used in its fragment tag.
     */
    enum class TimeBound(val title: String) {
        START("Start Time"),
        END("End Time")
    }
}
