package com.fenlazo.ring.commons.base.view

/**
 * Puts [space] pixels between the items of a list, and none after the last one.
 */
class SpaceWithoutLastItemDecoration(orientation: SpaceItemDecoration.Orientation, space: Int) : SpaceItemDecoration(orientation, space) {
    override fun hasSpaceAfter(position: Int, count: Int) = position < count - 1

    /** The orientations, also reachable under this class's name. */
    object Orientation {
        @JvmField val VERTICAL = SpaceItemDecoration.Orientation.VERTICAL
        @JvmField val HORIZONTAL = SpaceItemDecoration.Orientation.HORIZONTAL
    }
}
