/*
 * Feeds a RecyclerView one ActionRow per SettingsItem from a list fixed at construction. Every
 * position uses the same layout, and each holder passes taps straight to the given listener.
 */
package com.fenlazo.locator.presentation.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.locator.R

class SettingsListAdapter(
        private val items: List<SettingsItem>,
        private val listener: SettingsContract.SettingsItemListener
) : RecyclerView.Adapter<SettingsItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsItemHolder = createViewHolder(parent)

    private fun createViewHolder(parent: ViewGroup): SettingsItemHolder {
        // viewType is ignored, so every row uses this layout; its root must be an ActionRow or the
        // cast throws ClassCastException.
        val layoutId = R.layout.list_item_settings_default
        val view = LayoutInflater.from(parent.context).inflate(
                layoutId, parent, false) as ActionRow
        return SettingsItemHolder(view, listener)
    }

    override fun onBindViewHolder(holder: SettingsItemHolder, position: Int) {
        // The list cannot change after construction, so SettingsView shows a new item list by
        // setting a new adapter.
        holder.bindItem(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
