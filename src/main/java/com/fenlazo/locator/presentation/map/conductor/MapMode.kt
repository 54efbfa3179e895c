package com.fenlazo.locator.presentation.map.conductor

/**
 * Where a map is shown: the small map of the dashboard, or the full-screen map of one member.
 * The zoom resolvers pick the camera zoom by it.
 */
enum class MapMode {
    DASHBOARD,
    EXPANDED
}
