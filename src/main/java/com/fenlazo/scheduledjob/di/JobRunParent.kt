package com.fenlazo.scheduledjob.di

import javax.inject.Qualifier

/**
 * Marks the set of signed-in jobs that run only in the parent app.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JobRunParent
