package com.fenlazo.cni.dependencyinjection

/**
 * Module which provides app id
 */
class AppIdModule(private val appId: String) {

    /**
     * Returns the app id fixed at construction, unchanged.
     */
    fun provideAppId(): String = appId
}
