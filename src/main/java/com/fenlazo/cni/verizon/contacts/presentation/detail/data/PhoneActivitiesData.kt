package com.fenlazo.cni.verizon.contacts.presentation.detail.data

import com.fenlazo.cni.verizon.contacts.presentation.detail.ContactDetailViewModel
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity

/**
 * The child's calls and texts with one contact, by day offset (0: today); days without any are
 * left out.
 */
class PhoneActivities(val phoneActivityMap: Map<Int, List<PhoneActivityEventsEntity.ActivityRecord>>?)

/** One day's row of the contact detail: how many calls and texts the child had with the contact. */
class PhoneActivityItem(val dayOffset: Int, val calls: Int, val texts: Int)

/** The detail's day rows, today first. */
fun toPhoneActivityItems(viewModel: ContactDetailViewModel): List<PhoneActivityItem> =
        (viewModel.phoneActivity.phoneActivityMap ?: emptyMap()).toSortedMap().map { (day, records) ->
            PhoneActivityItem(day, records.count { it.isCall }, records.count { it.isText || it.isMms })
        }
