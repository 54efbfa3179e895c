/*
 * Binds one SettingsItem into an ActionRow and reports taps on that row to the settings listener.
 * The holder keeps the last bound item, so the one click listener set in init reports the row's
 * current item after the row is recycled, and does nothing before the first bind.
 */
package com.fenlazo.locator.presentation.settings

import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import androidx.recyclerview.widget.RecyclerView

class SettingsItemHolder(
        val view: ActionRow,
        listener: SettingsContract.SettingsItemListener) : RecyclerView.ViewHolder(view) {

    var item: SettingsItem? = null

    init {
        view.setOnClickListener {
            // item is null until bindItem has run, so a tap before that is ignored.
            item?.let(listener::onSettingsItemTapped)
        }
    }

    fun bindItem(item: SettingsItem) {
        this.item = item

        val title = item.toString()

        view.contentDescription = view.context.getString(
                R.string.content_desc_text_button, title)

        view.title = title
        view.subtitle = item.subtitle
        view.setRightCaretVisible(item.showRightCaret)

        // Both flags and an icon are needed to show one; otherwise the icon is cleared so a
        // recycled row does not keep the previous item's icon.
        if (ClientFlags.get().isArmstrongLite && ClientFlags.get().settingsIconsEnabled && item.iconRes != null) {
            view.setSmallIconResource(item.iconRes)
        } else {
            view.iconDrawable = null
        }

        // With no badgeRes the secondary action is hidden, for the same recycling reason.
        item.badgeRes?.let { res ->
            view.setSecondaryActionDrawable(view.context.getDrawable(res))
            view.isSecondaryActionVisible = true
        } ?: run { view.isSecondaryActionVisible = false }
    }
}
