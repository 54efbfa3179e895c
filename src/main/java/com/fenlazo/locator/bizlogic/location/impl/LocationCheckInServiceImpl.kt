package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.history.HistoryService
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService
import com.fenlazo.locator.bizlogic.location.LocationCheckInService
import com.fenlazo.locator.data.manager.LocationCheckInDataManager
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.locator.util.CheckInUtil
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.commons.entities.CheckIn
import com.fenlazo.util.android.time.AppTime
import dagger.Lazy
import io.reactivex.Maybe
import java.util.Date
import javax.inject.Inject

/**
 * The check-ins family members sent, as the member's history on the gateway keeps them (records of
 * the type "checkin"). The history is taken lazily: its data manager's event subscriber leads
 * back here through the check-in popup.
 */
class LocationCheckInServiceImpl @Inject constructor(
        val locationCheckInDataManager: LocationCheckInDataManager,
        val localDeviceLocationService: LocalDeviceLocationService,
        val eventPublisher: EventPublisher,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val overviewService: OverviewService,
        val historyService: Lazy<HistoryService>) : LocationCheckInService {

    /** The member's newest check-in of the recent history (CheckInUtil.RECENT_MILLIS); empty for none. */
    override fun getLastCheckIn(userId: String): Maybe<CheckIn> {
        val now = AppTime.getInstance().getCurrentTimeMillis()
        return historyService.get().getHistory(userId, Date(now - CheckInUtil.RECENT_MILLIS), Date(now + 1))
                .flattenAsObservable { it }
                .filter { it.type == "checkin" }
                .firstElement()
                .map { CheckIn().setId(it.id).setEventId(it.eventId).setUserId(userId).setLocation(it.location).setAcknowledged(it.isAcknowledged) }
    }
}
