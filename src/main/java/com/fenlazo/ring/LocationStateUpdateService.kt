package com.fenlazo.ring

/**
 * Publishes this device's location settings when they change. The graph binds it; its calls are
 * added as their callers join the build.
 */
interface LocationStateUpdateService
