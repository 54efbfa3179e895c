/*
 * Adapts a fixed list of settings rows to a RecyclerView. Each row inflates the default settings
 * layout as an ActionRow and is wrapped in a SettingsItemHolder together with the listener. The
 * holder is then bound to the item at its position.
 */
package com.fenlazo.locator.presentation.settings.helpcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.SettingsContract
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.locator.presentation.settings.SettingsItemHolder

/**
 * The help centre's rows, drawn as settings rows; taps go to the listener (the presenter).
 */
class HelpCenterListAdapter(
        private val items: List<SettingsItem>,
        private val listener: SettingsContract.SettingsItemListener
) : RecyclerView.Adapter<SettingsItemHolder>() {

    /**
     * The cast requires the layout's root to be an ActionRow; any other root throws a
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsItemHolder =
            SettingsItemHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_settings_default, parent, false) as ActionRow, listener)

    override fun onBindViewHolder(holder: SettingsItemHolder, position: Int) = holder.bindItem(items[position])

    override fun getItemCount(): Int = items.size
}
