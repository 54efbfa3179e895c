package com.fenlazo.locator.analytics

import io.reactivex.Completable

/**
 * Works out the analytics properties of a family member (role, devices, enrollment) for the
 * events tracked about them.
 */
interface AnalyticsPropertiesService {
    /** Completes once the runner has been given the user's properties. */
    fun runWithProperties(userId: String, runner: AnalyticsInfoRunner): Completable
}
