/*
 * A Dagger module that supplies the Context given at construction as the graph's single Context
 * binding.
 */
package com.pelvatix.familybase.core.dependencyInjection

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ApplicationModule(private val applicationContext: Context) {

    @Provides
    @Singleton
    fun providesApplicationContext():Context{
        return applicationContext
    }
}
