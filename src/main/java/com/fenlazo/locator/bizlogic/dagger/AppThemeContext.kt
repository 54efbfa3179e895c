package com.fenlazo.locator.bizlogic.dagger

import javax.inject.Qualifier

/**
 * Marks the Context that carries the app's theme, apart from the plain application Context.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppThemeContext
