/*
 * Lists a child's time-restriction schedules and reports taps to the listener. updateList replaces
 * the whole list and redraws every row.
 */
package com.pelvatix.familybase.parent.timerestrictions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule

/**
 * The time-restriction schedules of a child: name, days and times; a tap opens the schedule.
 */
class ScheduleAdaptor(
    private var schedules: MutableList<ParentalControlSchedule>,
    private val listener: ScheduleClickListener
) : RecyclerView.Adapter<ScheduleAdaptor.ScheduleViewHolder>() {

    /**
     * Implemented by the screen that opens a schedule when it is tapped.
     */
    interface ScheduleClickListener {
        fun onScheduleClicked(schedule: ParentalControlSchedule)
    }

    /**
     * Keeps a copy of the given list, so later changes to the caller's list do not reach the
     * adapter until the next update.
     */
    fun updateList(list: List<ParentalControlSchedule>) {
        schedules = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScheduleViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_schedule, parent, false)
    )

    override fun getItemCount() = schedules.size

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val schedule = schedules[position]
        holder.name.text = schedule.name
        // Fills the schedule_time_range resource with the days, the start time and the end time.
        // For example, days ["Mon", "Tue"] become "Mon, Tue".
        holder.time.text = holder.itemView.context.getString(
            R.string.schedule_time_range, schedule.days.joinToString(", "), schedule.startTime, schedule.endTime
        )
        // Set again on every bind because view holders are recycled, so each tap reports the
        // schedule bound last.
        holder.itemView.setOnClickListener { listener.onScheduleClicked(schedule) }
    }

    class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.schedule_name)
        val time: TextView = view.findViewById(R.id.schedule_time)
    }
}
