/*
 * Toolbar screen that shows the diagnostics countdown and the hour step, and hands every button
 * tap to the presenter. Widgets are looked up in onViewCreated, so the View setters rely on it
 * having run first. The presenter is built through the Dagger component declared inside, and it
 * drives the screen only through setHours, setTimerActive and setRemainingTime.
 */
package com.fenlazo.locator.presentation.settings.diagnostics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.settings.diagnostics.DiagnosticsContract.Presenter
import com.fenlazo.locator.presentation.settings.diagnostics.DiagnosticsContract.View
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.BaseToolbarController
import dagger.Component
import java.util.concurrent.TimeUnit

/**
 * Diagnostics view which allows the user to pick a time when to disable diagnostics
 */
class DiagnosticsView : BaseToolbarController<View, Presenter>(), View {

    private lateinit var remainingTime: TextView
    private lateinit var hours: TextView
    private lateinit var plusHour: Button
    private lateinit var minusHour: Button
    private lateinit var addTime: Button
    private lateinit var stopToggle: Button

    @ActivityScope
    @Component
    protected interface Injector {

        /**
         * Build presenter for diagnostics
         */
        fun buildPresenter(): DiagnosticsPresenter
    }

    /**
     * Override of base controller on create view
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        return inflater.inflate(R.layout.view_diagnostics, container, false)
    }

    /**
     * Create Loggly specific presenter
     */
    override fun createPresenterInstance(): Presenter {
        // Each call builds a new component, so the presenter is not shared with any other
        // component.
        return DaggerDiagnosticsView_Injector.builder().build().buildPresenter()
    }

    /**
     * Get title
     */
    override fun getTitle(): String {
        return getString(R.string.settings_diagnostics)
    }

    /**
     * Set hours
     */
    override fun setHours(hours: Int) {
        this.hours.text = hours.toString()
    }

    /**
     * Set timer active
     */
    override fun setTimerActive(active: Boolean) {
        // Adding time is enabled only while a countdown runs, and the same toggle button switches
        // between its stop and enable labels.
        addTime.isEnabled = active
        stopToggle.text = getString(
                if (active) R.string.diagnostics_stop
                else R.string.diagnostics_enable)
    }

    /**
     * Set remaining time
     */
    override fun setRemainingTime(timeInMilliseconds: Long) {
        // Splits the milliseconds into whole hours, leftover minutes and leftover seconds; for
        // example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3,725 - 3,720 = 5 seconds,
        // shown as 1:02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilliseconds))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds))
        // Under an hour the hours field is dropped and the minutes are not padded, so 125,000 ms
        // shows as 2:05.
        if (timeInMilliseconds >= TimeUnit.HOURS.toMillis(1)) {
            remainingTime.text = String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            remainingTime.text = String.format("%d:%02d", minutes, seconds)
        }
    }

    /**
     * Override of base controller on view created
     */
    override fun onViewCreated(view: android.view.View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        remainingTime = view.findViewById(R.id.diagnostics_time)
        stopToggle = view.findViewById(R.id.diagnostics_stop_toggle)
        hours = view.findViewById(R.id.diagnostics_hours)
        plusHour = view.findViewById(R.id.diagnostics_plus)
        minusHour = view.findViewById(R.id.diagnostics_minus)
        addTime = view.findViewById(R.id.diagnostics_add_time)
        // Each button maps to one presenter call, and the presenter answers through the View
        // setters.
        WhereUtil.setClickListener(stopToggle) {
            presenter.toggleDiagnostics()
        }
        WhereUtil.setClickListener(plusHour) {
            presenter.increaseHours()
        }
        WhereUtil.setClickListener(minusHour) {
            presenter.decreaseHours()
        }
        WhereUtil.setClickListener(addTime) {
            presenter.addTime()
        }
    }

}
