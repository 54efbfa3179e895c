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

    fun start() {
        isRunning = true
        notifyListeners(false)
    }

    fun stop() {
        isRunning = false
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
