package com.fenlazo.cni.dependencyinjection

import javax.inject.Scope

/**
 * Scope of the objects that live as long as one screen (activity or controller) of a feature.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
