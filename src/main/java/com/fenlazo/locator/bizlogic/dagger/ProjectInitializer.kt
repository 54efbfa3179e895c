package com.fenlazo.locator.bizlogic.dagger

/**
 * A sub-project that the application initializes once at start.
 */
interface ProjectInitializer {
    fun initialize()
}
