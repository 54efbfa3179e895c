/*
 * Saves the user's chosen timezone on the current group. The list of choices is read once at
 * construction, and each time the view is shown, that list is displayed with the cached id marked
 * as selected. A selection first maps ids containing GMT to one server id, then fetches the
 * current group on a background scheduler, updates its timezone and checks connectivity. On
 * completion it records an analytics event and closes the view. A lost connection shows a network
 * message when the view supports one; any other error is logged and shown as a generic error.
 */
package com.fenlazo.locator.presentation.settings.account.timezone

import com.fenlazo.android_location.disposedBy
import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.group.GroupService
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService
import com.fenlazo.locator.presentation.settings.account.timezone.recyclerview.Timezone
import com.fenlazo.ring.common.locator.rx2.IConnectivityErrorHandler
import com.fenlazo.ring.common.locator.rx2.Rx2Connectivity
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.Group

import dagger.Lazy

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

open class TimezonePresenter @Inject constructor(@JvmField val timezonesListService: TimezonesListService,
                                                 @Named("timezone_id")
                                                 @JvmField val cachedTimezoneId: Lazy<String>,
                                                 @JvmField val currentGroupAndUserService: CurrentGroupAndUserService,
                                                 @JvmField val settingsEvents: SettingsEvents,
                                                 @JvmField val groupService: GroupService) : BasePresenter<TimezoneContract.View>(), TimezoneContract.Presenter {

    @JvmField
    val uiTimezones: List<Timezone>

    init {
        // The list is read once, here, and the same list is passed to the view on every
        // onViewShowing.
        this.uiTimezones = timezonesListService.uiTimeZoneList
    }

    override fun onViewShowing() {
        super.onViewShowing()
        view.showTimezones(uiTimezones, cachedTimezoneId.get())
    }

    override fun onTimezoneSelected(timezone: Timezone) {

        // ids containing GMT are sent to the server as Europe/London
        val timezoneId: String

        // Any id with "GMT" anywhere in it is sent as Europe/London, but the analytics call below
        // still receives the unmapped timezone.timezoneId.
        if (timezone.timezoneId.contains("GMT")) {
            timezoneId = "Europe/London"
        } else {
            timezoneId = timezone.timezoneId
        }

        // doOnComplete comes after the connection and progress transformers, so the edit is
        // tracked only once the update has completed without error; onTimezoneSaved then closes
        // the view.
        currentGroupAndUserService.currentGroup
                .subscribeOn(Rx2Schedulers.background())
                .flatMapCompletable { group: Group -> groupService.updateGroupTimezone(group, timezoneId) }
                .compose(Rx2Connectivity.checkConnection(context))
                .compose(completableTransformer())
                .compose(progressTransformer())
                .doOnComplete { settingsEvents.trackTimeZoneEdit(timezone.timezoneId) }
                .subscribeBy(
                        onError = { throwable -> if (!handleError(throwable)) showUpdateError(throwable) },
                        onComplete = { onTimezoneSaved() })
                .disposedBy(disposables)
    }

    private fun onTimezoneSaved() {
        view.close()
    }

    /** A lost connection gets the no-network message (true); any other error is left to the caller (false). */
    private fun handleError(throwable: Throwable): Boolean {
        // When the view does not implement IConnectivityErrorHandler, this still returns true, so
        // the connectivity error shows no message and skips showUpdateError.
        if (throwable !is Rx2Connectivity.NoConnectivityException) return false
        (view as? IConnectivityErrorHandler)?.showNetworkError()
        return true
    }

    fun showUpdateError(throwable: Throwable) {
        // Non-connectivity failures are logged with their stack trace before the view shows its
        // generic error dialog.
        Log.e(throwable, "error updating group timezone")
        view.showError()
    }

}
