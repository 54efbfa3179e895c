/*
 * Supplies the page arguments (user, group, time zone and day offset) as injectable values, and
 * binds the presenter and view contracts to their concrete classes. The page passes a new instance
 * to the injector builder at construction, so each page gets its own values.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental

import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewContract
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewPresenter
import dagger.Provides

@dagger.Module
class Module(
        val userId: String,
        val groupId: String,
        val timeZone: String,
        val activityDayOffset: Int
) {

    @Provides
    fun provideUserId(): String {
        return userId
    }

    @Provides
    fun provideGroupId(): String {
        return groupId
    }

    @Provides
    fun provideTimeZone(): String {
        return timeZone
    }

    @Provides
    fun provideActivityDayOffset(): Int {
        return activityDayOffset
    }

    @Provides
    fun providePresenter(presenter: UsagePageViewPresenter): UsagePageViewContract.Presenter = presenter

    @Provides
    fun provideView(view: ExperimentalUsagePageView): UsagePageViewContract.View {
        return view
    }
}
