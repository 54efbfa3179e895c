/*
 * Shows one member's schedule checks as a vertical column of text rows above an add button, built
 * in code rather than from a layout. The member's id and display name travel in the argument
 * Bundle, so the screen can be rebuilt from its arguments alone. The id configures the injector,
 * which also builds the presenter. The presenter pushes the sorted checks into showScheduleChecks,
 * and each row sends its tap back to the presenter. The navigation actions pass the id and name on
 * to the editor.
 */
package com.fenlazo.locator.presentation.schedulecheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.editschedulecheck.navigation.EditScheduleCheckAction
import com.fenlazo.locator.presentation.editschedulecheck.navigation.NewScheduleCheckAction
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.util.RestrictionUtil
import com.fenlazo.ring.commons.entities.ScheduleCheck

/**
 * Lists a member's schedule checks; a check opens its editor, the add button a new one.
 */
class ScheduleCheckListView(args: Bundle) :
        BaseToolbarController<ScheduleCheckListContract.View, ScheduleCheckListContract.Presenter>(args),
        ScheduleCheckListContract.View {

    /**
     * Packs both values under the companion keys so that the primary constructor can read them
     * back.
     */
    constructor(userId: String, displayName: String) : this(Bundle().apply {
        putString(KEY_USER_ID, userId)
        putString(KEY_USER_NAME, displayName)
    })

    /**
     * A missing key gives an empty string rather than null.
     */
    private val userId: String = args.getString(KEY_USER_ID).orEmpty()
    private val displayName: String = args.getString(KEY_USER_NAME).orEmpty()
    private val injector: ScheduleCheckListContract.Injector = DaggerScheduleCheckListContract_Injector.Builder()
            .setUserIdModule(UserIdModule(userId))
            .setSdkProvisions(SdkProvisions.get())
            .build()

    /**
     * Kotlin runs property initialisers and init blocks in the order they are written, so the
     * injector is already built here.
     */
    init {
        injector.injectMembers(this)
    }

    override fun createPresenterInstance(): ScheduleCheckListContract.Presenter = injector.createPresenter()

    override fun getTitle(): String? = resources?.getString(R.string.schedule_check_list_title)

    override fun getSubTitle(): String? = displayName

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(LinearLayout(context).apply {
                    id = R.id.schedule_check_list
                    orientation = LinearLayout.VERTICAL
                })
                addView(Button(context).apply {
                    id = R.id.schedule_check_add
                    setText(R.string.schedule_check_add)
                    setOnClickListener { presenter.onAddClicked() }
                })
            }

    override fun showScheduleChecks(scheduleChecks: List<ScheduleCheck>) {
        val list = viewOrThrow.findViewById<LinearLayout>(R.id.schedule_check_list)
        // Removes the rows of the previous load, because onViewShowing can deliver the list again
        // each time the screen shows.
        list.removeAllViews()
        scheduleChecks.forEach { check ->
            list.addView(TextView(list.context).apply {
                text = describe(check)
                setOnClickListener { presenter.onScheduleCheckClicked(check) }
            })
        }
    }

    /** The check's time of day and days, e.g. "8:30 AM · Mon, Tue". */
    private fun describe(check: ScheduleCheck): String {
        // Whole-number division splits secondInDay into hours and minutes, and leftover seconds
        // are dropped. For example, 30600 gives 8 hours, and 1800 remaining seconds give 30
        // minutes.
        val hours = check.secondInDay / 3600
        val minutes = check.secondInDay % 3600 / 60
        return RestrictionUtil.formatTime(applicationContext!!, hours, minutes) + " · " +
                RestrictionUtil.formatDaysOfWeek(check.daysOfWeek, DayOfWeekEnum.DisplayFormat.SHORT)
    }

    override fun openNewScheduleCheck() = navigate(NewScheduleCheckAction(userId, displayName))

    override fun openScheduleCheck(scheduleCheckId: String) = navigate(EditScheduleCheckAction(userId, displayName, scheduleCheckId))

    override fun showLoadError() = showMessageResource(R.string.generic_exception)

    companion object {
        private const val KEY_USER_ID = "stallone.USER_ID"
        private const val KEY_USER_NAME = "stallone.USER_NAME"
    }
}
