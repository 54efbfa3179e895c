package com.fenlazo.locator.presentation.maintabs.home

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService
import com.fenlazo.locator.bizlogic.location.LocateAbilityService
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel
import com.fenlazo.ring.common.geo.GeocodeUtil
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Hands the members it watches to its listeners while it runs: at start and on each [update].
 */
class FamilyStatusUpdater(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val localDeviceLocationStateService: LocalDeviceLocationStateService,
        private val locationSubscriberService: LocationSubscriberService,
        private val locationStateSubscriberService: LocationStateSubscriberService,
        private val lastKnownLocationService: LastKnownLocationService,
        private val locateAbilityService: LocateAbilityService,
        private val placeMatcherService: PlaceMatcherService,
        private val geocodeUtil: GeocodeUtil,
        private val addressPopulator: AddressPopulator,
        private val enrollmentStateManager: EnrollmentStateManager
) {

    interface OnUsersUpdatedListener {
        fun onUsersUpdated(viewModels: List<@JvmSuppressWildcards FamilyMemberViewModel>, isPubnubUpdate: Boolean)
    }

    private val listeners = LinkedHashSet<OnUsersUpdatedListener>()
    private val members = LinkedHashMap<String, FamilyMemberViewModel>()
    var isRunning = false
        private set

    fun addListener(listener: OnUsersUpdatedListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnUsersUpdatedListener) {
        listeners.remove(listener)
    }

    fun watch(viewModel: FamilyMemberViewModel) {
        members[viewModel.user.id] = viewModel
    }

    /** Poll period of [register]: first update after delay seconds, then every period seconds; 0 = no polling. */
    private var pollDelaySeconds = 0L
    private var pollPeriodSeconds = 0L
    private var poll: Disposable? = null
    private var locations: Disposable? = null

    /** Adds [listener] and, while running, hands it the members again after [delaySeconds] and then every [periodSeconds]. */
    fun register(listener: OnUsersUpdatedListener, delaySeconds: Int, periodSeconds: Int) {
        addListener(listener)
        pollDelaySeconds = delaySeconds.toLong()
        pollPeriodSeconds = periodSeconds.toLong()
        if (isRunning) startPolling()
    }

    /** Watches exactly these members from now on. */
    fun setFamilyMembers(viewModels: List<@JvmSuppressWildcards FamilyMemberViewModel>) {
        members.clear()
        viewModels.forEach { watch(it) }
    }

    fun start() {
        isRunning = true
        startPolling()
        listenToLocations()
        notifyListeners(false)
    }

    fun stop() {
        isRunning = false
        poll?.dispose()
        poll = null
        locations?.dispose()
        locations = null
    }

    /** Each location that comes in for a watched member is handed on as a pushed update. */
    private fun listenToLocations() {
        if (locations?.isDisposed == false) return
        locations = currentGroupAndUserService.getCurrentGroup()
                .flatMapObservable { locationSubscriberService.getLocationEvents(it) }
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ event -> members[event.userId]?.let { it.position = event; update(it, true) } },
                        { Log.e(it, "member locations not followed") })
    }

    /** Something about the members changed (location state, overview): hands them on again while running. */
    fun update() {
        if (isRunning) notifyListeners(false)
    }

    private fun startPolling() {
        if (pollPeriodSeconds <= 0 || poll?.isDisposed == false) return
        poll = Observable.interval(pollDelaySeconds, pollPeriodSeconds, TimeUnit.SECONDS)
                .observeOn(Rx2Schedulers.ui())
                .subscribe { update() }
    }

    /** A member's state changed (a pushed update when [isPubnubUpdate]); ignored while stopped. */
    fun update(viewModel: FamilyMemberViewModel, isPubnubUpdate: Boolean) {
        members[viewModel.user.id] = viewModel
        if (isRunning) notifyListeners(isPubnubUpdate)
    }

    private fun notifyListeners(isPubnubUpdate: Boolean) {
        if (members.isEmpty()) return
        val viewModels = members.values.toList()
        listeners.toList().forEach { it.onUsersUpdated(viewModels, isPubnubUpdate) }
    }

    companion object
}
