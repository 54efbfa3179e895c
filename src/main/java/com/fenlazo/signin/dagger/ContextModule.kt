/*
 * Module holding the Android Context given at construction; context() returns that same instance.
 */
package com.fenlazo.signin.dagger

import android.content.Context
import dagger.Module

@Module
class ContextModule(private val context: Context) {
    fun context() = context
}
