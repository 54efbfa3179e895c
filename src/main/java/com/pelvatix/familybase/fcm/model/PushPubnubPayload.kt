package com.pelvatix.familybase.fcm.model

import com.pelvatix.familybase.locations.familyMap.model.DashboardEvent

/**
 * A push as the backend sends it (through FCM or PubNub): its header, the text to show, its meta
 * data and the feature data (parental control, crash detection, driving insights, a member's location).
 */
data class PushPubnubPayload(
    val header: Header? = null,
    val alert: PushAlert? = null,
    val metaData: PushMetaData? = null,
    val pcData: PcData? = null,
    val crashData: CrashData? = null,
    val diData: DiData? = null,
    val locData: DashboardEvent? = null
)
