package com.fenlazo.locator.events

/**
 * Posted on the event bus: a floating action button of that type was tapped.
 */
data class OnFabClickEvent(val fabType: FabType) {
    enum class FabType { CALL, TEXT, BREADCRUMBS }
}
