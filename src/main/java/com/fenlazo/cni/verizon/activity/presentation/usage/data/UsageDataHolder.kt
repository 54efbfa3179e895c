package com.fenlazo.cni.verizon.activity.presentation.usage.data

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import com.fenlazo.ring.commons.ui.ContactSyncState

/**
 * What one day's page is built from: the child's contact count, the day's calls and texts, their
 * sums and the state of the contact sync.
 */
class UsageDataHolder(val contactCount: Int,
                      val activityEvents: PhoneActivityEventsEntity,
                      val aggregate: PhoneActivityAggregatesEntity,
                      val childContactSyncStatus: ContactSyncState)
