package com.fenlazo.locator.presentation.history.singlerecord

import com.fenlazo.locator.presentation.history.HistoryEventViewModel
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User

/**
 * A record of the member's history with what the map needs to show it: the member, the family
 * group, the position and its accuracy in metres.
 */
class SingleRecordHistoryViewModel(
        val historyEventViewModel: HistoryEventViewModel,
        val user: User,
        val group: Group,
        val latlon: LatLon,
        val accuracyNum: Float
)
