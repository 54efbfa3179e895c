/*
 * Answers last-known lookups by passing the user id straight to OverviewDataManager and returning
 * its Maybe as is, so emptiness and errors come from there.
 */
package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.location.LastKnownLocationService
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator
import com.fenlazo.ring.commons.entities.LastKnownInfo
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * The last known device information of family members, as the gateway last heard it.
 */
class LastKnownLocationServiceImpl @Inject constructor(
        val overviewDataManager: OverviewDataManager,
        val addressPopulator: AddressPopulator,
        val locationStore: LocationStore,
        val bestLocationComparator: BestLocationComparator) : LastKnownLocationService {

    /**
     * No caching, comparison or address filling happens here; each subscription does whatever the
     * data manager's Maybe does.
     */
    override fun getLastKnownInfo(userId: String): Maybe<LastKnownInfo> = overviewDataManager.getLastKnownInfo(userId)
}
