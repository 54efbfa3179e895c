package com.fenlazo.ring.commons.base.dashboard

/** A tab content that scrolls back to its top when its tab is picked again. */
interface ToTopScroller {
    fun scrollToTop()
}
