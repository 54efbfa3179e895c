/*
 * Presenter for adding or editing one schedule check. The first showing loads all of the member's
 * checks, keeps the others for duplicate checks, and binds either a new check or the one with the
 * given id. Day and time edits update the current copy. Save and update reject a duplicate, call
 * the service, then close the screen or ask for notifications. Service calls run on io, and
 * results come back on the UI thread.
 */
package com.fenlazo.locator.presentation.editschedulecheck

import androidx.core.app.NotificationManagerCompat
import com.fenlazo.locator.analytics.ScheduleAlertsEvents
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.entities.ScheduleCheck
import io.reactivex.Completable

/**
 * Adds a schedule check (no id given) or edits/removes the one with [scheduleCheckId]. A check
 * needs at least one day, and may not repeat another check of the member at the same time and days.
 */
class EditScheduleCheckPresenter(
        private val scheduleCheckId: String,
        private val userId: String,
        private val scheduleCheckService: ScheduleCheckService,
        private val scheduleAlertsEvents: ScheduleAlertsEvents
) : BasePresenter<EditScheduleCheckContract.View>(), EditScheduleCheckContract.Presenter {

    /**
     * An empty id means add mode.
     */
    private val isAddMode get() = scheduleCheckId.isEmpty()
    private var others: List<ScheduleCheck> = emptyList()
    /**
     * The check as edited so far. It is kept across showings, so a returning view gets the edits
     * back without a reload.
     */
    private var current: ScheduleCheck? = null

    override fun onViewShowing() {
        if (current != null) {
            bind(current!!)
            return
        }
        // In edit mode, the others exclude the check being edited so it never counts as its own
        // duplicate. In add mode, every existing check counts.
        addDisposable(scheduleCheckService.getScheduleChecks(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ checks ->
                    others = checks.filter { it.id != scheduleCheckId || isAddMode }
                    val check = if (isAddMode) ScheduleCheck(secondInDay = DEFAULT_SECOND_IN_DAY)
                    else checks.firstOrNull { it.id == scheduleCheckId }
                    // In edit mode an id not among the loaded checks leaves check null and is
                    // reported as NoSuchElementException.
                    if (check == null) view?.onError(NoSuchElementException(scheduleCheckId)) else bind(check)
                }, { view?.onError(it) }))
    }

    private fun bind(check: ScheduleCheck) {
        current = check
        view?.bindScheduleCheck(check, isAddMode)
        // Save and update stay disabled while no day is picked.
        view?.setSaveAndUpdateBtnStatus(check.daysOfWeek.isNotEmpty())
    }

    override fun onDaysChanged(weekdays: List<DayOfWeekEnum>) {
        // Does nothing before a check is bound, since current is still null then.
        current = current?.copy(daysOfWeek = weekdays)
        view?.setSaveAndUpdateBtnStatus(weekdays.isNotEmpty())
    }

    override fun onTimeChanged(hourOfDay: Int, minute: Int) {
        // Stored as seconds since midnight: 14:30 gives 14*3600 + 30*60 = 52200.
        current = current?.copy(secondInDay = hourOfDay * 3600 + minute * 60)
    }

    override fun onSaveClicked() = save { scheduleCheckService.createScheduleCheck(userId, it).ignoreElement() }

    override fun onUpdateClicked() = save { scheduleCheckService.updateScheduleCheck(userId, it).ignoreElement() }

    private fun save(call: (ScheduleCheck) -> Completable) {
        val check = current ?: return
        // Days compare as sets, so order and repeats are ignored: Wed, Mon at 15:00 duplicates an
        // existing Mon, Wed at 15:00.
        if (others.any { it.secondInDay == check.secondInDay && it.daysOfWeek.toSet() == check.daysOfWeek.toSet() }) {
            view?.showDuplicateAlert()
            return
        }
        run(call(check)) {
            scheduleAlertsEvents.trackScheduleCheck(userId)
            // The check is saved either way. With notifications off, the view asks for them
            // instead of closing.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) view?.finish()
            else view?.showNotificationPermissionDialog()
        }
    }

    override fun onRemoveClicked() {
        view?.showDeleteConfirmation()
    }

    /**
     * Deletes by the id given at construction.
     */
    override fun onRemoveConfirmed() = run(scheduleCheckService.deleteScheduleCheck(userId, scheduleCheckId)) { view?.finish() }

    /**
     * Runs the call on io and calls done or onError on the UI thread. The subscription is kept
     * through addDisposable.
     */
    private fun run(call: Completable, done: () -> Unit) {
        addDisposable(call.subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(done, { view?.onError(it) }))
    }

    companion object {
        /** A new check starts at 3 PM, when school is out. */
        private const val DEFAULT_SECOND_IN_DAY = 15 * 3600
    }
}
