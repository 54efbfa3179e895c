package com.fenlazo.locator.presentation.editschedulecheck

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.entities.ScheduleCheck

/**
 * Adding or editing one schedule check (a location check on set days at a time of day).
 */
interface EditScheduleCheckContract {

    interface Injector {
        fun createPresenter(): EditScheduleCheckPresenter
    }

    interface View : ConductorContract.View {
        fun bindScheduleCheck(scheduleCheck: ScheduleCheck, isAddMode: Boolean)

        fun setSaveAndUpdateBtnStatus(enabled: Boolean)

        fun setSaveBtnStatus(enabled: Boolean)

        fun setUpdateBtnStatus(enabled: Boolean)

        fun showDeleteConfirmation()

        fun showDuplicateAlert()

        /** Notifications are off: the check's alerts would not show. */
        fun showNotificationPermissionDialog()

        fun onError(e: Throwable)

        fun finish()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        /** Save (add mode). */
        fun onSaveClicked()

        /** Update (edit mode). */
        fun onUpdateClicked()

        /** Remove was tapped: asks to confirm. */
        fun onRemoveClicked()

        /** Removal confirmed. */
        fun onRemoveConfirmed()

        /** The days picked changed. */
        fun onDaysChanged(weekdays: List<DayOfWeekEnum>)

        /** The time picked changed. */
        fun onTimeChanged(hourOfDay: Int, minute: Int)
    }
}
