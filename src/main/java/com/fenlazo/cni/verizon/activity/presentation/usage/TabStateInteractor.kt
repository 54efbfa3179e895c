/*
 * Keeps the selected usage tab, defaulting to TEXT, and defines each tab's title resource and
 * graph type.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.ring.commons.ui.CompoundGraphView

/**
 * Remembers the currently selected [Tab].
 */
class TabStateInteractor(var selectedTab: Tab = Tab.TEXT) {

    /**
     * Available tabs
     */
    enum class Tab(val titleRes: Int, val graphType: CompoundGraphView.GraphType) {
        /**
         * Order matters: ordinals are stored in bundles and indexed back.
         */
        CALLS(R.string.tab_title_calls, CompoundGraphView.GraphType.CALLS), TEXT(R.string.tab_title_text, CompoundGraphView.GraphType.TEXTS)
    }
}
