package com.fenlazo.cni.contentfiltering.screens.customize

import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import com.fenlazo.ring.commons.cni.models.Restriction

/**
 * The rows of the customize list: a summary of the category, then one row a restriction.
 */
sealed class BlockCustomizeData {

    /** How many of the category's restrictions are on. */
    class Summary(val categoryRestrictions: CategoryRestrictions) : BlockCustomizeData()

    /** One restriction, on or off, its details open or closed. */
    class Content(val restriction: Restriction, val enabled: Boolean, val moreInfoOpened: Boolean) : BlockCustomizeData()
}
