package com.pelvatix.familybase.parent.parentalcontrol.model

import com.pelvatix.familybase.tamper.explicit.model.NotifyMember

/**
 * A device's tamper status: whether the protection was switched off, and the member and device it
 * concerns.
 */
data class ExplicitTamperRequest(
    val tampered: Boolean,
    val notifyMember: NotifyMember
)
