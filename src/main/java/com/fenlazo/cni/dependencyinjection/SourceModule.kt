package com.fenlazo.cni.dependencyinjection

/**
 * Module which provides source
 */
class SourceModule(private val source: String) {

    /**
     * Returns the source fixed at construction, unchanged.
     */
    fun provideSource(): String = source
}
