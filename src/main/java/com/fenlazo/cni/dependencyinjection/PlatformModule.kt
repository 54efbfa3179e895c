/*
 * Holds one Platform value and returns it under the PLATFORM qualifier.
 */
package com.fenlazo.cni.dependencyinjection

import com.fenlazo.ring.gateway.model.Platform

import javax.inject.Named

/**
 * Module which provides platform
 */
class PlatformModule(private val platform: Platform) {

    @Named("PLATFORM")
    fun providePlatform(): Platform = platform
}
