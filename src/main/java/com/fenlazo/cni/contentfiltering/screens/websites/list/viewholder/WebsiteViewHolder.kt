/*
 * Shows one website of a list and hands taps on its remove button to the listener given at
 * construction; Builder pairs the holder with the cf_list_website_item layout.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.list.viewholder

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.contentfiltering.screens.websites.list.AppControlsListWebsitesContract
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.cni.models.CustomRestriction
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/** A website on the list, with the button that removes it. */
class WebsiteViewHolder(view: View, private val listener: AppControlsListWebsitesContract.WebsiteItemListener) :
        BaseViewHolder<CustomRestriction>(view) {
    /**
     * Both views are looked up once per holder, not on each bind.
     */
    private val name = view.findViewById<TextView>(R.id.website_name)
    private val remove = view.findViewById<View>(R.id.website_remove)

    override fun bindData(item: CustomRestriction, payloads: List<Any>) {
        name.text = item.name
        // A new click listener replaces the old one on every bind, so a recycled row reports the
        // item it now shows.
        remove.setOnClickListener { listener.onWebsiteRemoveClicked(item) }
    }

    class Builder(private val listener: AppControlsListWebsitesContract.WebsiteItemListener) :
            BaseViewHolderBuilder<CustomRestriction>(R.layout.cf_list_website_item) {
        override fun build(view: View): BaseViewHolder<CustomRestriction> = WebsiteViewHolder(view, listener)
    }
}
