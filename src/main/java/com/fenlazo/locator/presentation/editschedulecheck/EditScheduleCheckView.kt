/*
 * Provides the add/edit screen for a schedule check. It reads a user id, schedule id and user name
 * from its argument bundle and builds its presenter through a Dagger injector seeded with those
 * ids. It forwards day selection, picked times, button taps and dialog answers to the presenter,
 * while the contract's view methods (bindScheduleCheck, the button-status setters, the dialogs)
 * are how results come back to the screen. A client flag chooses between one anchored button with
 * primary and secondary actions and separate save, update and remove buttons. The button fields
 * are assigned only inside bindScheduleCheck, so the status setters depend on it having run first.
 */
package com.fenlazo.locator.presentation.editschedulecheck

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.setClickListener
import com.fenlazo.android_location.toggleVisibility
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.dagger.ScheduleCheckIdModule
import com.fenlazo.ring.common.extensions.getNotificationSettingsIntent
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.util.RestrictionUtil
import com.fenlazo.ring.commons.entities.ScheduleCheck
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.ring.commons.ui.cni.WeekSelectorWidget
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.concurrent.TimeUnit

/**
 * This class provides an interface to add/update a Schedule Check.
 */
open class EditScheduleCheckView(
        bundle: Bundle?
) :
        BaseToolbarController<EditScheduleCheckContract.View, EditScheduleCheckContract.Presenter>(bundle),
        EditScheduleCheckContract.View,
        WeekSelectorWidget.DaySelectedListener {

    /**
     * Each value is null when the bundle is null or lacks the key; the secondary constructor
     * writes these same keys.
     */
    private val userId: String? = bundle?.getString("stallone.USER_ID")
    private val scheduleCheckId: String? = bundle?.getString("stallone.SCHEDULE")
    private val userName: String? = bundle?.getString("stallone.USER_NAME")
    /**
     * These four lateinit fields are set only in the non-anchored branch of bindScheduleCheck;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var btnSave: Button
    private lateinit var btnUpdate: Button
    private lateinit var btnRemove: Button
    private lateinit var updateLayout: View
    /**
     * Set only in the anchored branch of bindScheduleCheck, under the same ordering rule as the
     * fields above.
     */
    private lateinit var btnsAnchoredSave : AnchoredButton

    /**
     * Resolves colorAccent from the activity theme; with no activity the TypedValue is never
     * filled and data keeps its default of 0.
     */
    private fun getThemeAccentColor(): Int {
        val value = TypedValue()
        activity?.theme?.resolveAttribute(R.attr.colorAccent, value, true)
        @Suppress("MagicNumber")
        return value.data
    }

    /**
     * applicationContext!! throws if the controller has no application context, so this is only
     * called while attached.
     */
    fun updateTimeText(hourOfDay: Int, minute: Int) {
        viewOrThrow.findViewById<TextView>(R.id.time_picker).text =
                RestrictionUtil.formatTime(
                        applicationContext!!,
                        hourOfDay,
                        minute
                )
    }

    /**
     * Request codes let onDialogResult and onNegativeButtonClicked tell the two confirmation
     * dialogs apart.
     */
    companion object {
        private const val DIALOG_DELETE_CONFIRM = 1
        private const val DIALOG_TURN_ON_NOTIFICATIONS = 2
    }

    /**
     * Packs the arguments under the keys the primary constructor reads; the user name is added to
     * the bundle through apply.
     */
    constructor(
            userId: String,
            displayName: String,
            scheduleCheckId: String = ""
    ) : this(bundle = bundleOf("stallone.USER_ID" to userId,
            "stallone.SCHEDULE" to scheduleCheckId).apply {  putString("stallone.USER_NAME", displayName) }
    )

    override fun finish() {
        activity?.finish()
    }

    /**
     * The request code routes a positive answer through onDialogResult to
     * presenter.onRemoveConfirmed.
     */
    override fun showDeleteConfirmation() {
        createDialog().setTitle(R.string.schedule_delete_title)
                .setPositiveButton(R.string.literal_remove)
                .setNegativeButton(R.string.cancel).setRequestCode(DIALOG_DELETE_CONFIRM).show()
    }

    /**
     * Sets no request code and offers only an OK button.
     */
    override fun showDuplicateAlert() {
        createDialog().setTitle(getString(R.string.error_duplicate_alert_title))
                .setMessage(getString(R.string.error_duplicate_alert_subtitle))
                .setPositiveButton(R.string.ok)
                .show()
    }

    /**
     * Positive opens the system notification settings and closes the screen; negative only closes
     * it.
     */
    override fun showNotificationPermissionDialog() {
        createDialog().setTitle(R.string.turn_on_notifications_title)
                .setMessage(R.string.turn_on_notifications_message)
                .setPositiveButton(R.string.settings_notif_permissions_dialog_btn_positive)
                .setNegativeButton(R.string.settings_notif_permissions_dialog_btn_negative).setRequestCode(DIALOG_TURN_ON_NOTIFICATIONS).show()
    }

    /**
     * In the anchored layout one primary button serves both save and update, so all three status
     * setters toggle that same button.
     */
    override fun setSaveAndUpdateBtnStatus(enabled: Boolean) {
        if(ClientFlags.provider.get().anchoredButtonLayout) {
            btnsAnchoredSave.setPrimaryButtonEnabled(enabled)
        }
        else {
            btnSave.isEnabled = enabled
            btnUpdate.isEnabled = enabled
        }
    }

    override fun setSaveBtnStatus(enabled: Boolean) {
        if(ClientFlags.provider.get().anchoredButtonLayout) {
            btnsAnchoredSave.setPrimaryButtonEnabled(enabled)
        }
        else {
            btnSave.isEnabled = enabled
        }
    }

    override fun setUpdateBtnStatus(enabled: Boolean) {
        if(ClientFlags.provider.get().anchoredButtonLayout) {
            btnsAnchoredSave.setPrimaryButtonEnabled(enabled)
        }
        else {
            btnUpdate.isEnabled = enabled
        }
    }

    /**
     * Example: secondInDay 30600 gives hours 30600 / 3600 = 8, then minutes (30600 - 28800) / 60 =
     * 30, shown as 8:30.
     */
    override fun bindScheduleCheck(scheduleCheck: ScheduleCheck, isAddMode: Boolean) {
        @Suppress("MagicNumber") val hours = TimeUnit.SECONDS.toHours(scheduleCheck.secondInDay.toLong()).toInt()

        @Suppress("MagicNumber")
        val minutes = (TimeUnit.SECONDS.toMinutes((scheduleCheck.secondInDay
                - hours * 3600).toLong())).toInt()
        updateTimeText(hours, minutes)
        // The click listener captures the bound hours and minutes, so the picker reopens at the
        // bound time rather than the last picked one.
        viewOrThrow.findViewById<TextView>(R.id.time_picker).setOnClickListener {
            showTimePicker(it.context, hours, minutes)
        }
        viewOrThrow.findViewById<WeekSelectorWidget>(R.id.day_picker).setWeekdays(scheduleCheck.daysOfWeek)

        if(ClientFlags.provider.get().anchoredButtonLayout) {
            // The header shows the user name, or an empty string in its place when the name is
            // null.
            viewOrThrow.findViewById<ScreenHeaderView>(R.id.header_view).title = getString(R.string.schedule_check_header_title_with_user, userName.orEmpty())
            btnsAnchoredSave = viewOrThrow.findViewById(R.id.save_new_schedule_anchored_button)

            // The secondary action removes the check; it is hidden in add mode, so only edit mode
            // can reach it.
            btnsAnchoredSave.setSecondaryButtonOnClickListener {
                presenter.onRemoveClicked()
            }

            // Add mode makes the primary button save a new check; edit mode makes it update the
            // existing one.
            if (isAddMode) {
                btnsAnchoredSave.setSecondaryButtonVisible(false)
                btnsAnchoredSave.setPrimaryButtonOnClickListener {
                    presenter.onSaveClicked()
                }
            } else { // edit mode
                btnsAnchoredSave.setSecondaryButtonVisible(true)
                btnsAnchoredSave.setPrimaryButtonOnClickListener {
                    presenter.onUpdateClicked()
                }
            }
        }
        else{
            btnSave = viewOrThrow.findViewById(R.id.save_new_schedule_button)
            btnUpdate = viewOrThrow.findViewById(R.id.update_schedule_button)
            btnRemove = viewOrThrow.findViewById(R.id.delete_schedule_button)
            updateLayout = viewOrThrow.findViewById(R.id.update_schedule_layout)

            // Add mode shows only the save button; edit mode hides it and shows
            // update_schedule_layout instead.
            btnSave.toggleVisibility(isAddMode)
            updateLayout.toggleVisibility(!isAddMode)

            // Listener of the button delete check.
            btnRemove.setClickListener { presenter.onRemoveClicked() }
            // Save business data
            btnSave.setClickListener { presenter.onSaveClicked() }
            // Update business data.
            btnUpdate.setClickListener { presenter.onUpdateClicked() }
        }
    }

    /**
     * The presenter receives the schedule and user ids taken from the bundle, either of which may
     * be null.
     */
    override fun createPresenterInstance() = DaggerEditScheduleCheckContract_Injector.Builder()
            .setProvisions(SdkProvisions.get())
            .setScheduleCheckIdModule(ScheduleCheckIdModule(
                    scheduleCheckId,
                    userId
            ))
            .build()
            .createPresenter()

    /**
     * Returning true marks the back press as consumed after closing the screen.
     */
    override fun handleBack(): Boolean {
        closeScreen()
        return true
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // Registers this view so that day changes reach onDaysChanged and from there the
        // presenter.
        view.findViewById<WeekSelectorWidget>(R.id.day_picker).daySelectedListener = this
    }

    override fun onDaysChanged(weekdays: List<DayOfWeekEnum>) {
        presenter.onDaysChanged(weekdays)
    }

    /**
     * Only the notification dialog closes the screen on its negative button; cancelling the delete
     * dialog does nothing.
     */
    override fun onNegativeButtonClicked(dialogId: Int) {
        if (dialogId == DIALOG_TURN_ON_NOTIFICATIONS) {
            finish()
        }
    }

    override fun onDialogResult(dialogId: Int) {
        super.onDialogResult(dialogId)
        when (dialogId) {
            DIALOG_DELETE_CONFIRM -> presenter.onRemoveConfirmed()
            DIALOG_TURN_ON_NOTIFICATIONS -> {
                // With no activity the settings screen is not opened, but finish is still called.
                activity?.let { startActivity(it.getNotificationSettingsIntent()) }
                finish()
            }
        }
    }

    open fun showTimePicker(context: Context, hourOfDay: Int, minute: Int) {

        // Follows the device's 12/24-hour preference for the activity.
        val is24HourFormat = DateFormat.is24HourFormat(activity)
        // This callback only updates the text; the listener set below also updates the text and
        // notifies the presenter.
        val timePickerDialog = TimePickerDialog.newInstance(
                { _, hour, min, _ ->
                    updateTimeText(hour, min) },
                hourOfDay,
                minute,
                is24HourFormat
        )
        // Hour step 1 and minute step 15, so selectable minutes are 0, 15, 30 and 45.
        @Suppress("MagicNumber")
        timePickerDialog.setTimeInterval(1, 15)

        timePickerDialog.setAccentColor(getThemeAccentColor())
        timePickerDialog.setOkText(R.string.literal_ok)
        timePickerDialog.setOnTimeSetListener { _, hour, min, _ ->
            updateTimeText(hour, min)
            presenter.onTimeChanged(hour, min)
        }

        // Shown through the activity's framework fragment manager, with no tag.
        timePickerDialog.show(activity?.fragmentManager, null)
    }

    override fun getActionBarUpIcon(): Int {
       // Client flag a3 picks the light or the regular close icon.
       return if(ClientFlags.provider.get().a3) R.drawable.ic_close_light else R.drawable.ic_close
    }

    override fun shouldShowUpArrow(): Boolean {
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Screen readers announce the up/close action with the cancel string.
        actionBar?.setHomeActionContentDescription(R.string.cancel)
    }

    /**
     * Every error, whatever its type, shows the same generic message.
     */
    override fun onError(e: Throwable) {
        showMessageResource(R.string.generic_exception)
    }

    /**
     * The toolbar carries no title or subtitle; the anchored layout puts its title in the header
     * view instead.
     */
    override fun getSubTitle(): String {
        return ""
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * attachToRoot is false, so the container is used only for layout parameters and the view is
     * attached later.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_edit_schedule_check, container, false)
    }
}
