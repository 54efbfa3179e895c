package com.fenlazo.cni.dependencyinjection

/**
 * Module which provides display name
 */
class DisplayNameModule(private val displayName: String) {

    /**
     * Returns the display name fixed at construction, unchanged.
     */
    fun provideDisplayName(): String = displayName
}
