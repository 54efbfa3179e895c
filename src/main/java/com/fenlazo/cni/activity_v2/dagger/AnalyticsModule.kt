/*
 * Dagger module that provides the TamperAnalytics instance passed to its constructor as a
 * singleton.
 */
package com.fenlazo.cni.activity_v2.dagger

import com.fenlazo.ring.common.analytics.TamperAnalytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AnalyticsModule(
    @get:Singleton
    @get:Provides
    val tamperAnalytics : TamperAnalytics
)
