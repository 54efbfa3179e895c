package com.fenlazo.cni.verizon.contacts.presentation.detail

import com.fenlazo.cni.verizon.contacts.presentation.detail.data.PhoneActivities
import com.fenlazo.ring.commons.cni.models.Contact

/**
 * What the contact detail screen shows: the contact and the child's calls and texts with it.
 */
class ContactDetailViewModel(val contact: Contact, val phoneActivity: PhoneActivities)
