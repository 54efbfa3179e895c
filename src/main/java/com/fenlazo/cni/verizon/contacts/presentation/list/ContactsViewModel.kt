package com.fenlazo.cni.verizon.contacts.presentation.list

import com.fenlazo.ring.commons.cni.models.CallBlockPreferences
import com.fenlazo.ring.commons.cni.models.UsageControlsContact

/**
 * A contacts list as shown: its contacts and, for the blocked list only, the call-block
 * preferences (null otherwise).
 */
class ContactsViewModel(val contacts: MutableList<UsageControlsContact>, val callBlockPreferences: CallBlockPreferences?)
