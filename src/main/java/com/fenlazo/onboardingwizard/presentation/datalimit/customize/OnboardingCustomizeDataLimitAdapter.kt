/*
 * Shows one row per view model and lets the user edit each model's limit step in place. setData
 * replaces the rows wholesale, and each holder shows its model's name, number and step. The
 * slider's listener writes each moved step straight back into that same model object, so whoever
 * passed the list reads the edited values from it.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit.customize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.list.SliderRow
import com.fenlazo.onboardingwizard.R
import com.fenlazo.onboardingwizard.presentation.util.DataLimitConverter

/**
 * One row per member: the name, the number and a slider over the data-limit steps (0 to 12, 12 is
 * unlimited). Moving the slider writes the step into the row's view model.
 */
class OnboardingCustomizeDataLimitAdapter : RecyclerView.Adapter<OnboardingCustomizeDataLimitAdapter.ItemViewHolder>() {

    /**
     * Holds the caller's model objects themselves, not copies, which is what makes slider edits
     * visible outside the adapter.
     */
    val item: MutableList<OnboardingCustomizeDataLimitViewModel> = mutableListOf()

    fun setData(items: List<OnboardingCustomizeDataLimitViewModel>) {
        item.clear()
        item.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customize_data_limit, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(item[position])

    override fun getItemCount(): Int = item.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.child_name)
        private val mdn: TextView = view.findViewById(R.id.child_mdn)
        private val slider: SliderRow = view.findViewById(R.id.data_limit_slider)

        fun bind(model: OnboardingCustomizeDataLimitViewModel) {
            name.text = model.name
            mdn.text = model.mdn
            // Cleared first because a recycled holder still carries the previous row's listener,
            // and setting the progress would otherwise write this row's step into that other
            // model.
            slider.setOnChangeListener(null)
            slider.setMax(MAX_STEP)
            slider.setProgress(model.limitIndexValue)
            slider.setLabelProvider(SliderRow.b { DataLimitConverter.getDataLimitText(itemView.context, it) })
            slider.setOnChangeListener(SliderRow.c { _, progress -> model.limitIndexValue = progress })
        }
    }

    companion object {
        const val MAX_STEP = 12
    }
}
