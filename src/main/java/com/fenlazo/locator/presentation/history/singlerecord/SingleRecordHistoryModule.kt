/*
 * Supplies the single-record screen's launch arguments to the dependency graph so that the
 * presenter's constructor can receive them. Every value may be null, and each provider returns it
 * unchanged.
 */
package com.fenlazo.locator.presentation.history.singlerecord

import android.location.Location
import dagger.Module
import dagger.Provides

/**
 * Hands the single-record screen's arguments (user, record, event and check-in location) to its
 * injector.
 */
@Module
class SingleRecordHistoryModule(private val userId: String?,
                                private val userName: String?,
                                private val recordId: String?,
                                private val eventId: String?,
                                private val checkInLocation: Location?) {

    @Provides
    fun provideUserId(): String? = userId

    @Provides
    fun provideUserName(): String? = userName

    @Provides
    fun provideRecordId(): String? = recordId

    @Provides
    fun provideEventId(): String? = eventId

    /**
     * The presenter reads this only when an event id is given, and a null location then makes the
     * load fail.
     */
    @Provides
    fun provideCheckInLocation(): Location? = checkInLocation
}
