/*
 * Gives the limits graph the Context passed in at construction.
 */
package com.fenlazo.limits.dagger

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ContextModule(private val context: Context) {

    @Provides
    fun provideContext(): Context = context
}
