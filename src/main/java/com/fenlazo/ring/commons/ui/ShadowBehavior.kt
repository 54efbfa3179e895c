package com.fenlazo.ring.commons.ui

/**
 * Where a shadow proxy casts its shadow: above the view (TOP) or below it (BOTTOM).
 */
class ShadowBehavior {
    enum class ScrollDirection { TOP, BOTTOM }
}
