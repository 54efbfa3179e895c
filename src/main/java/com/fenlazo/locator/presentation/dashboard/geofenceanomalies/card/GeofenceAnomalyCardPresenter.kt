/*
 * Shows a dashboard card for the pending geofence anomaly rule of a chosen user and lets the view
 * accept or reject it. setNewUserId caches a user lookup and reloads, and onStart reloads as well.
 * reload hides the card, waits for the user, checks the feature flag, fetches the pending rule,
 * stores it in currentRule and renders the subtitle. acceptRule and rejectRule act on that stored
 * rule: they hide the card while the status update runs, and on failure show the card again with a
 * null subtitle and a message; only acceptance navigates to the creation screen.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.card

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.util.RestrictionUtil
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus
import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GeofenceAnomalyCardPresenter @Inject constructor(private val rulesService: GeofenceAnomalyRulesService,
                                                       private val userFinderService: UserFinderService,
                                                       private val meService: MeService)
    : BasePresenter<GeofenceAnomalyCardContract.View>(), GeofenceAnomalyCardContract.Presenter {

    /**
     * Last id passed to setNewUserId, compared there so the same id does not reload twice.
     */
    private var userId: String? = null
    /**
     * Set only by a successful fetch and never cleared here, so accept and reject do nothing until
     * a rule has been shown.
     */
    private var currentRule: GeofenceAnomalyRule? = null
    /**
     * Starts empty, so a reload before any user id is set emits nothing and leaves the card
     * hidden.
     */
    private var userMaybe: Maybe<User> = Maybe.empty()

    override fun acceptRule() {
        currentRule?.let {
            rule -> bindCompletableWithProgress(rulesService.updateRuleStatus(rule.id, GeofenceAnomalyRuleStatus.ACCEPTED)
                .doOnSubscribe {
                    // Hides the card as soon as the update is subscribed, before its outcome is
                    // known.
                    hideCard()
                })
                .subscribeBy(onError = { e ->
                    Log.e(e, "Failed to accept rule " + rule.id)
                    view.showCard(null)
                    view.showMessage(R.string.location_anomalies_failet_to_accept)
                }, onComplete = {
                    Log.d("Rule ${rule.id} was accepted")
                    view.navigateToCreate()
                }).also { WhereUtil.addTo(it, disposables) }
        }
    }

    override fun rejectRule() {
        currentRule?.let {
            rule -> bindCompletableWithProgress(rulesService.updateRuleStatus(rule.id, GeofenceAnomalyRuleStatus.REJECTED)
                .doOnSubscribe {
                    // Same early hide as in acceptRule.
                    hideCard()
                })
                .subscribeBy(onError = { e ->
                    Log.e(e, "Failed to reject rule " + rule.id)
                    view.showCard(null)
                    view.showMessage(R.string.location_anomalies_failet_to_reject)
                }, onComplete = {
                    Log.d("Rule ${rule.id} was rejected")
                }).also { WhereUtil.addTo(it, disposables) }
        }
    }

    override fun setNewUserId(userId: String) {
        if (this.userId != userId) {
            this.userId = userId
            // cache() lets later reloads, such as those from onStart, replay the found user
            // instead of looking it up again.
            userMaybe = userFinderService.findUser(userId).cache()

            reload()
        }
    }

    override fun onStart() {
        super.onStart()

        // Reloads on every start so the card matches the rule that is pending now.
        reload()
    }

    private fun reload() {
        // Runs before any new subscription is added, so it only affects subscriptions from earlier
        // reloads.
        clearDisposables()
        view.hideCard()
        // Both this outer subscription and the inner one are put into disposables.
        userMaybe.subscribe { user ->
            meService.isGeofenceAnomaliesEnabled().filter { it }
                    .observeOn(Rx2Schedulers.ui())

                    .flatMapSingleElement {
                        // Reached only when the flag is true; a false flag completes empty and the
                        // card stays hidden.
                        rulesService.getPendingGeofenceAnomalyRule()
                    }
                    .doOnSuccess { Log.i("Rx: get pending geofence anomaly rule: $it") }
                    .subscribeBy(
                            onError = { e ->
                                Log.e(e, "Failed while fetching geofence anomaly rules...")
                                hideCard()
                            },
                            onSuccess = {
                                val mayRule = it.orElse(null)
                                if (mayRule != null) {
                                    // Kept so acceptRule and rejectRule know which rule id to
                                    // update.
                                    currentRule = mayRule
                                    showRule(mayRule, user)
                                } else {
                                    hideCard()
                                }
                            }
                    ).also { WhereUtil.addTo(it, disposables) }
        }.also { disposables.add(it) }
    }

    private fun showRule(rule: GeofenceAnomalyRule, user: User) {
        // The string gets the user name, the days in tiny format, the start time, the end time and
        // the end time plus the grace period.
        view.showCard(
                getString(R.string.location_anomalies_alert_subtitle,
                        user.displayName,
                        RestrictionUtil.formatDaysOfWeek(rule.daysOfWeek, DayOfWeekEnum.DisplayFormat.TINY),
                        formatTimeOfDay(rule.startTime),
                        formatTimeOfDay(rule.endTime),
                        formatTimeOfDay(rule.gracePeriod?.let { gp -> gp + (rule.endTime ?: 0) })))
    }


    /**
     * Treats the value as seconds from midnight and returns an empty string for null.
     */
    private fun formatTimeOfDay(integer: Int?): String {
        return integer?.let {
            val hour = TimeUnit.SECONDS.toHours(it.toLong()).toInt()
            // Example: 30600 s gives hour 8, then 30600 − 28800 = 1800 s gives minute 30.
            val minute = TimeUnit.SECONDS.toMinutes(it - TimeUnit.HOURS.toSeconds(1) * hour).toInt()
            RestrictionUtil.getFormattedTime(context, hour, minute)
        }.orEmpty()
    }

    private fun hideCard() {
        view.hideCard()
    }

}
