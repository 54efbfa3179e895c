package com.fenlazo.locator.events

/**
 * Posted on the event bus when one of the map's floating action buttons is tapped.
 */
class OnFabClickEvent(val fabType: FabType) {

    /** The map's floating action buttons. */
    enum class FabType {
        BREADCRUMBS,
        CALL,
        TEXT
    }
}
