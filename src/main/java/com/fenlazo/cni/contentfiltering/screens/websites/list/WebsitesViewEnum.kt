package com.fenlazo.cni.contentfiltering.screens.websites.list

import com.fenlazo.locator.R
import com.fenlazo.ring.commons.cni.models.BlockType

/**
 * The two website lists, with the header texts and empty-state art each shows and the block type
 * of the websites on it.
 */
enum class WebsitesViewEnum(val title: Int, val subtitle: Int, val nullSubtitle: Int, val nullDrawable: Int, val blockType: BlockType) {
    BLOCKED(R.string.cf_blocked_websites_title, R.string.cf_list_website_blocked_subtitle,
            R.string.cf_list_website_blocked_empty_subtitle, R.drawable.add_website_blocked, BlockType.BLOCKLIST_URL),
    TRUSTED(R.string.cf_trusted_websites_title, R.string.cf_list_website_trusted_subtitle,
            R.string.cf_list_website_trusted_empty_subtitle, R.drawable.add_website_trusted, BlockType.ALLOWLIST_URL)
}
