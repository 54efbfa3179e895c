/*
 * Fills the list header from a HeaderData value: the title and subtitle texts, with the subtitle
 * and the empty-state image each shown or removed by a flag. Builder pairs it with the
 * cf_list_website_header layout.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.list.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/** The list's header: its title and subtitle, and the empty-state art while the list is empty. */
class WebsitesHeaderViewHolder(view: View) : BaseViewHolder<WebsitesHeaderViewHolder.HeaderData>(view) {
    private val title = view.findViewById<TextView>(R.id.websites_header_title)
    private val subtitle = view.findViewById<TextView>(R.id.websites_header_subtitle)
    private val image = view.findViewById<ImageView>(R.id.websites_header_image)

    /**
     * isEmpty controls only the image, so the titles show either way; showSubtitle false hides the
     * subtitle even when its text is set.
     */
    class HeaderData(val title: String, val subtitle: String, val isEmpty: Boolean, val emptyDrawable: Int, val showSubtitle: Boolean)

    override fun bindData(item: HeaderData, payloads: List<Any>) {
        title.text = item.title
        subtitle.text = item.subtitle
        // Visibility is set both ways on every bind, since a reused header may have been hidden
        // before.
        subtitle.visibility = if (item.showSubtitle) View.VISIBLE else View.GONE
        image.setImageResource(item.emptyDrawable)
        image.visibility = if (item.isEmpty) View.VISIBLE else View.GONE
    }

    class Builder : BaseViewHolderBuilder<HeaderData>(R.layout.cf_list_website_header) {
        override fun build(view: View): BaseViewHolder<HeaderData> = WebsitesHeaderViewHolder(view)
    }
}
