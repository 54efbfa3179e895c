/*
 * Runs the diagnostics screen by starting or stopping Loggly diagnostics through LogglyHandler and
 * keeping an expiration time, in epoch milliseconds, in step with LogglyHandler and
 * DiagnosticsDisableJob. onAttach loads or creates that expiration time and starts a one-second
 * ticker that redraws the countdown on the view. The hours step, kept between 1 and 24, only
 * affects addTime.
 */
package com.fenlazo.locator.presentation.settings.diagnostics

import com.fenlazo.locator.bizlogic.DiagnosticsDisableJob
import com.fenlazo.locator.presentation.settings.diagnostics.DiagnosticsContract.Presenter
import com.fenlazo.locator.presentation.settings.diagnostics.DiagnosticsContract.View
import com.fenlazo.locator.util.LogglyHandler
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.Observable
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Presenter for diagnostics screen
 */
class DiagnosticsPresenter @Inject constructor(val analytics: DiagnosticsAnalytics) : BasePresenter<View>(), Presenter {

    /**
     * Diagnostics expiration time in milliseconds
     */
    private var expirationTime: Long = 0
    /**
     * Set after the first attach, so a later attach of the same presenter reloads the stored
     * expiration instead of starting a new hour.
     */
    private var timerStarted: Boolean = false

    /**
     * Hours to add to the expiration time
     */
    private var hours: Int = 1

    /**
     * Toggle diagnostics
     */
    override fun toggleDiagnostics() {
        if (LogglyHandler.isDiagnosticsEnabled()) {
            analytics.trackLogglyDisable()
            expirationTime = 0
            LogglyHandler.setDiagnosticsExpirationTime(expirationTime)
            LogglyHandler.stopDiagnostics()
            // Cancels the disable job scheduled by enableDiagnostics or addTime.
            DiagnosticsDisableJob.cancel()
            view.setTimerActive(false)
            view.setRemainingTime(0)
        } else {
            enableDiagnostics()
        }
    }

    /**
     * Add time to diagnostics
     */
    override fun addTime() {
        // Extends from the current expiration, not from now; with hours = 3 it adds 10,800,000 ms,
        // and the job is rescheduled to the new time.
        expirationTime += TimeUnit.HOURS.toMillis(hours.toLong())
        LogglyHandler.setDiagnosticsExpirationTime(expirationTime)
        DiagnosticsDisableJob.schedule(expirationTime)
        updateRemainingTime()
    }

    /**
     * On attached
     */
    override fun onAttach() {
        super.onAttach()
        view.setHours(hours)
        // If diagnostics are already on, or this presenter was attached before, the stored
        // expiration is kept; otherwise opening the screen turns diagnostics on for one hour.
        if (LogglyHandler.isDiagnosticsEnabled() || timerStarted) {
            expirationTime = LogglyHandler.getDiagnosticsExpirationTime()
        } else {
            enableDiagnostics()
        }
        timerStarted = true
        // refresh the remaining time every second
        val disposable = Observable.interval(0L, 1, TimeUnit.SECONDS)
                .observeOn(Rx2Schedulers.ui()).subscribe { updateRemainingTime() }
        disposables.add(disposable)
    }


    /**
     * On detached
     */
    override fun onDetach() {
        super.onDetach()
        cleanUp()
    }

    /**
     * Increase hours
     */
    override fun increaseHours() {
        // Caps the step at 24 hours; decreaseHours keeps it at 1 or more.
        if (hours < 24) {
            hours++
            view.setHours(hours)
        }
    }

    /**
     * Enable diagnostics
     */
    fun enableDiagnostics() {
        analytics.trackLogglyEnable()
        // Always one hour from now, whatever the hours step is; addTime is how the user extends
        // it.
        val dateTime = DateTime.now().plusHours(1)
        expirationTime = dateTime.millis
        LogglyHandler.setDiagnosticsExpirationTime(expirationTime)
        LogglyHandler.startDiagnostics(context)
        DiagnosticsDisableJob.schedule(expirationTime)
        view.setTimerActive(true)
        updateRemainingTime()
    }

    /**
     * Update remaining time
     */
    fun updateRemainingTime() {
        val now = DateTime.now().millis
        // Once the expiration passes, the last shown time stays and only the timer state is
        // switched off; after a stop expirationTime is 0, so every tick lands in the else branch.
        if (expirationTime - now >= 0) {
            view.setRemainingTime(expirationTime - now)
        } else {
            view.setTimerActive(false)
        }
    }

    /**
     * Decrease hours
     */
    override fun decreaseHours() {
        if (hours > 1) {
            hours--
            view.setHours(hours)
        }
    }
}
