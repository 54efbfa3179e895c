package com.pelvatix.familybase.dashboard.model

import com.pelvatix.familybase.core.data.response.BaseResponse

/** The account's dashboard feed: its id and its family profiles with their devices. */
data class DashboardFeed(
    var accountId: Int? = null,
    var profiles: List<ProfilesInfo>? = null
) : BaseResponse()
