package com.fenlazo.cni.verizon.activity.presentation.usage.experimental

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow

/**
 * The experimental page's list of the day's calls or texts; tapping a row calls [onClickListener].
 */
class ExperimentalPhoneActivityAdapter(private val onClickListener: (UsageActivityRow) -> Unit) : RecyclerView.Adapter<ViewHolder>() {
    private val items = ArrayList<UsageActivityRow>()

    fun setItems(newItems: List<UsageActivityRow>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(onClickListener, LayoutInflater.from(parent.context).inflate(R.layout.model_phone_activity_experimental, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.unbind()
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
